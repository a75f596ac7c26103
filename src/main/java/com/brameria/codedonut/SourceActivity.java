/*
 * Shows the stored source names in a list. The options menu adds a name through a text dialog, and
 * each row can open or delete its source. The adapter keeps the list the source manager returns,
 * and creating and deleting change that list, each followed by the matching insert or remove
 * notice so the view stays in step. Opening records the chosen name as current, tells the main
 * activity to switch, and closes this screen.
 */
package com.brameria.codedonut;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import com.brameria.codedonut.core.OnResultListener;
import com.brameria.codedonut.core.ResultCode;
import com.brameria.codedonut.core.SimpleViewDialog;
import com.brameria.codedonut.core.SourceManager;

import java.util.List;

/**
 * Lists the stored sources. It also receives the name typed into the create dialog through
 * onResult, under CREATE_SOURCE.
 */
public class SourceActivity extends AppCompatActivity implements OnResultListener {
    @BindView(R.id.source_recycler)
    RecyclerView sourceRecycler;

    private SourceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source);
        // Binding must come after setContentView, since it searches the views that layout created.
        ButterKnife.bind(this);
        setTitle("代码列表 - " + MainBus.getCurrentSourceName());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The adapter keeps this list object, so later creates and deletes edit the same list it
        // displays.
        adapter = new SourceAdapter(MainBus.getSourceManager().getSourceList());

        sourceRecycler.setLayoutManager(manager);
        sourceRecycler.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_source, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.create)
            onCreateSource();
        // Every menu item is reported as handled, including ids other than create.
        return true;
    }

    private void onCreateSource() {
        // The request code must match the check in onResult, or the typed name is ignored.
        SimpleViewDialog.forText(this, "新建源文件", ResultCode.CREATE_SOURCE, this);
    }

    @Override
    public void onResult(int requestCode, Object... args) {
        // Results under other codes are ignored. For this code args[0] must be a String, or the
        // cast throws ClassCastException.
        if (requestCode == ResultCode.CREATE_SOURCE)
            createSource((String) args[0]);
    }

    /**
     * The checks run in order: empty name, name already stored, then the manager refusing to
     * create. The first that fails shows its toast and nothing is added.
     */
    private void createSource(String sourceName) {
        SourceManager sourceManager = MainBus.getSourceManager();
        if (sourceName.equals("")) {
            MainBus.shortToast("代码名不能为空");
        } else if (sourceManager.exist(sourceName)) {
            MainBus.shortToast("代码名已存在");
        } else if (!sourceManager.create(sourceName)) {
            MainBus.shortToast("创建失败! 请确保文件名不包含特殊字符");
        } else {
            // The new name goes at the end, so its index is the old size. A list of 3 names gains
            // index 3, which size() - 1 gives after the add.
            adapter.sourceList.add(sourceName);
            adapter.notifyItemInserted(adapter.sourceList.size() - 1);
            MainBus.shortToast("创建成功");
        }
    }

    /**
     * Each row displays one name. Its holder reads that name back from the text view when opening
     * or deleting.
     */
    class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.SourceViewHolder> {
        private final List<String> sourceList;

        public class SourceViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.source)
            TextView sourceText;

            private final SourceManager sourceManager;

            SourceViewHolder(View view) {
                super(view);
                sourceManager = MainBus.getSourceManager();
                ButterKnife.bind(this, view);
            }

            @OnClick(R.id.source)
            void open() {
                // The displayed text is the name used here; it is set only in onBindViewHolder.
                MainBus.setCurrentSourceName(sourceText.getText().toString());
                MainBus.getMainActivity().switchSource();
                MainBus.shortToast("打开源文件: " + sourceText.getText().toString());
                // finish() closes the enclosing SourceActivity.
                finish();
            }

            @OnClick(R.id.delete)
            void delete() {
                // The file is deleted before the row is touched.
                if (sourceManager.delete(sourceText.getText().toString()))
                    MainBus.shortToast("删除成功");
                else {
                    // The row stays while its file does, so the list keeps matching the files.
                    MainBus.shortToast("删除失败");
                    return;
                }
                String name = sourceText.getText().toString();
                // The row is found by name, and only the first match is removed. create rejects
                // names that already exist, so a name added here appears once.
                for (int i = 0; i < sourceList.size(); i++) {
                    if (sourceList.get(i).equals(name)) {
                        // sourceList and adapter.sourceList are the same list here, because
                        // onCreate builds the only adapter.
                        adapter.sourceList.remove(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }

        SourceAdapter(List<String> sourceList) {
            this.sourceList = sourceList;
        }

        @NonNull
        @Override
        public SourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent supplies
            // only layout parameters.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_source, parent, false);
            return new SourceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SourceViewHolder holder, int position) {
            holder.sourceText.setText(sourceList.get(position));
        }

        @Override
        public int getItemCount() {
            return sourceList.size();
        }
    }
}
