/*
 * Shows the compiler error text, passed in the launching intent under the extra "message", in a
 * single text view.
 */
package com.brameria.codedonut;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CompileErrorActivity extends AppCompatActivity {

    @BindView(R.id.compile_error_info)
    TextView errorInfoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_error);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // If the intent lacks the extra, getStringExtra returns null and the view shows empty
        // text.
        errorInfoText.setText(intent.getStringExtra("message"));
    }
}
