/*
 * Lists the example names held by the shared ExampleManager in a vertical RecyclerView. Tapping a
 * row's open control reads that example's source, puts it in the main editor through MainBus,
 * shows a toast and closes this screen. MainBus must already be initialised by MainActivity,
 * because both the list and each row get the manager from it.
 */
package com.brameria.codedonut;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.codedonut.core.ExampleManager;

public class ExampleActivity extends AppCompatActivity {

    @BindView(R.id.example_recycler)
    RecyclerView exampleRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The names are fetched once here, and the adapter never refreshes them.
        ExampleAdapter exampleAdapter = new ExampleAdapter(MainBus.getExampleManager().getExampleNames());
        exampleRecycler.setLayoutManager(layoutManager);
        exampleRecycler.setAdapter(exampleAdapter);
    }

    class ExampleAdapter extends RecyclerView.Adapter<ExampleAdapter.ExampleViewHolder> {

        private final String[] exampleNames;

        ExampleAdapter(String[] exampleNames) {
            this.exampleNames = exampleNames;
        }

        @NonNull
        @Override
        public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false because RecyclerView adds the row itself. The parent is still
            // passed so the row's layout params resolve against it.
            View exampleView = layoutInflater.inflate(R.layout.item_example, viewGroup, false);
            return new ExampleViewHolder(exampleView);
        }

        @Override
        public void onBindViewHolder(@NonNull ExampleViewHolder exampleViewHolder, int position) {
            // position runs from 0 to length-1, because getItemCount reports the array length.
            exampleViewHolder.exampleText.setText(exampleNames[position]);
        }

        @Override
        public int getItemCount() {
            return exampleNames.length;
        }

        public class ExampleViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.example)
            TextView exampleText;

            private final ExampleManager exampleManager = MainBus.getExampleManager();

            ExampleViewHolder(@NonNull View exampleView) {
                super(exampleView);
                ButterKnife.bind(this, exampleView);
            }

            @OnClick(R.id.open)
            void open() {
                // The example is looked up by the text the row shows, so that text must match a
                // name the manager knows.
                String source = exampleManager.readExampleForEditor(exampleText.getText().toString());
                // Only the editor text is replaced. Nothing is written to the current source file
                // until the user saves or runs.
                MainBus.getMainActivity().setEditorText(source);
                MainBus.shortToast("打开样例: " + exampleText.getText().toString());
                ExampleActivity.this.finish();
            }
        }
    }
}
