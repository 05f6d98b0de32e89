/*
 * Shows a bottom-anchored list dialog with an optional title, a list of text rows, a confirm
 * button, and an optional second button labelled with the builder's message text. Builder, or the
 * chaining Builder2, collects the settings. The constructor binds the views and fills the list
 * adapter, while show() hands the item listener to the adapter just before display. Tapping a row
 * calls the item listener and cancels the dialog 400 ms later. The message button calls
 * deleteCallback and then dismisses, and confirm only dismisses.
 */
package co.evterix.base.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.base.R;

import com.afollestad.materialdialogs.DialogAction;

import app.core.base.widget.BaseDialog;
import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class BasicIOSListDialog extends BaseDialog {

    /**
     * Receives the dialog, the row's itemView, its adapter position and the row's text.
     */
    public interface ItemClickListener<D extends BasicIOSListDialog> {
        void onItemSelected(D dialog, View view, int position, CharSequence text);
    }

    public interface ActionListener<D extends BasicIOSListDialog> {
        void onAction(@NonNull D dialog, @NonNull DialogAction action);
    }

    /**
     * The constructor reads these fields, except itemCallback, which show() reads, so itemCallback
     * can still change between build() and show().
     */
    public static class Builder {
        public Context context;
        /**
         * Starts as a new empty list; items() replaces the reference without copying, and the
         * adapter then shares that same list.
         */
        public List<String> items = new ArrayList<>();
        /**
         * An empty title hides the title view, and an empty confirmText keeps the confirm button's
         * layout text.
         */
        public String title = "";
        public String confirmText = "";
        public ItemClickListener itemCallback;
        public ActionListener deleteCallback;
        public ActionListener confirmCallback;
        /**
         * Becomes the label of btn_delete; null or empty hides that button.
         */
        private String messageText;
        private int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public BasicIOSListDialog build() {
            return new BasicIOSListDialog(this);
        }

        public Builder messageRes(@StringRes int messageRes) {
            return message(ResourceUtils.getString(messageRes));
        }

        public Builder message(String messageText) {
            this.messageText = messageText;
            return this;
        }

        /**
         * Returns the private messageText, which the dialog uses as the delete button's label.
         */
        public static String getMessageText(Builder builder) {
            return builder.messageText;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder items(List<String> items) {
            this.items = items;
            return this;
        }

        /**
         * Clears and refills the list currently held. After items(list), that is the caller's own
         * list, so the caller's list is overwritten too.
         */
        public Builder itemsArray(@NonNull String... items) {
            this.items.clear();
            for (String item : items) {
                this.items.add(item);
            }
            return this;
        }


        public Builder itemCallback(ItemClickListener listCallback) {
            this.itemCallback = listCallback;
            return this;
        }

        public Builder confirmTextRes(@StringRes int confirmTextRes) {
            return confirmText(ResourceUtils.getString(confirmTextRes));
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder deleteCallback(ActionListener deleteCallback) {
            this.deleteCallback = deleteCallback;
            return this;
        }

        public Builder confirmCallback(ActionListener confirmCallback) {
            this.confirmCallback = confirmCallback;
            return this;
        }

        //创建并显示弹窗
        public BasicIOSListDialog show() {
            BasicIOSListDialog basicIOSListDialog = build();
            basicIOSListDialog.show();
            return basicIOSListDialog;
        }

        public Builder title(String titleTo) {
            this.title = titleTo;
            return this;
        }

    }

    /**
     * The builder the screens chain: the same settings, each answering a Builder2, and show3() to
     * build and show the dialog.
     */
    public static class Builder2 extends Builder {
        public Builder2(Context context) {
            super(context);
        }

        /**
         * Each override only narrows the return type. confirmCallback is not overridden here and
         * returns a plain Builder, after which show3() is out of reach in the chain.
         */
        @Override
        public Builder2 title(String titleTo) {
            super.title(titleTo);
            return this;
        }

        @Override
        public Builder2 message(String messageText) {
            super.message(messageText);
            return this;
        }

        @Override
        public Builder2 messageRes(@StringRes int messageRes) {
            super.messageRes(messageRes);
            return this;
        }

        @Override
        public Builder2 gravity(int gravity) {
            super.gravity(gravity);
            return this;
        }

        @Override
        public Builder2 items(List<String> items) {
            super.items(items);
            return this;
        }

        @Override
        public Builder2 itemsArray(@NonNull String... items) {
            super.itemsArray(items);
            return this;
        }

        @Override
        public Builder2 itemCallback(ItemClickListener listCallback) {
            super.itemCallback(listCallback);
            return this;
        }

        @Override
        public Builder2 confirmText(String confirmText) {
            super.confirmText(confirmText);
            return this;
        }

        @Override
        public Builder2 confirmTextRes(@StringRes int confirmTextRes) {
            super.confirmTextRes(confirmTextRes);
            return this;
        }

        @Override
        public Builder2 deleteCallback(ActionListener deleteCallback) {
            super.deleteCallback(deleteCallback);
            return this;
        }

        public BasicIOSListDialog show3() {
            return show();
        }
    }

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    public TextView tv_title; //标题

    @BindView(R.id.btn_confirm)
    public TextView btn_confirm; //确定按钮

    @BindView(R.id.btn_delete)
    public TextView btn_delete; //删除按钮


    /**
     * Kept for show() and the click handlers, which read the callbacks when events happen.
     */
    public Builder builder;
    public ListAdapter adapter;

    public BasicIOSListDialog(Builder builder) {
        super(builder.context);
        setContentView(R.layout.dialog_base_ios_list);
        setGravity(Gravity.BOTTOM);

        // Views are bound before any builder value is applied below.
        ButterKnife.bind(this);

        this.builder = builder;

        tv_title.setText(builder.title);
        // The text is set first, then the view is hidden when the title is null or empty.
        if(TextUtils.isEmpty(builder.title)){
            tv_title.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(builder.confirmText)) {
            btn_confirm.setText(builder.confirmText);
        }

        if(!TextUtils.isEmpty(Builder.getMessageText(builder))){
            btn_delete.setVisibility(View.VISIBLE);
            btn_delete.setText(Builder.getMessageText(builder));
        } else {
            btn_delete.setVisibility(View.GONE);
        }

        // Hides the list only for a non-null, empty list.
        if(builder.items != null && builder.items.size()== 0) {
            recyclerView.setVisibility(View.GONE);
        }

        // builder.items must be non-null here: its size is read without a check just below, and
        // the adapter keeps the same list.
        adapter = new ListAdapter();
        adapter.setItems(builder.items);
        // With zero or one item the list loses its vertical margins; for example,
        // itemsArray("Share") gives size 1, so the top and bottom margins both become 0.
        if (builder.items.size() <= 1) {
            ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).topMargin = 0;
            ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).bottomMargin = 0;
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        // The item listener reaches the adapter here rather than in the constructor, so whatever
        // builder.itemCallback holds at show time is the one used.
        adapter.setItemCallback(builder.itemCallback);
        super.show();
    }

    /**
     * Dismisses without calling any listener.
     */
    @OnClick(R.id.btn_confirm)
    public void onConfirm(View view) {
        dismiss();
    }

    /**
     * The callback runs before dismiss(), with DialogAction.POSITIVE as the action.
     */
    @OnClick(R.id.btn_delete)
    public void onDelete(View view) {
        if (builder.deleteCallback != null) {
            builder.deleteCallback.onAction(this, DialogAction.POSITIVE);
        }
        dismiss();
    }

    /**
     * An inner class, so each row can pass the enclosing dialog to the listener and cancel it.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.VH> {
        public List<String> items = new ArrayList<>();
        public ItemClickListener itemCallback;

        /**
         * Keeps the given list reference and redraws all rows.
         */
        public void setItems(List<String> list) {
            items = list;
            notifyDataSetChanged();
        }

        public String getItem(int position){
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItemCallback(ItemClickListener listCallback) {
            this.itemCallback = listCallback;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListAdapter.VH(parent);
        }

        @Override
        public void onBindViewHolder(VH viewHolder, int position) {
            String string = getItem(position);
            // Hides the separator under the last row: with 3 items, rows 0 and 1 show it and row 2
            // does not. Both branches are needed because holders are reused across positions.
            if (position == items.size() - 1) {
                viewHolder.viewLine.setVisibility(View.GONE);
            } else {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }
            viewHolder.bindText(string);
        }

        public class VH extends RecyclerView.ViewHolder {

            @BindView(R.id.textView)
            public TextView textView;

            @BindView(R.id.view_line)
            public View viewLine;

            public String text;

            /**
             * Inflates the row with parent for layout params but without attaching it, then binds
             * the row's views.
             */
            public VH(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_ios_dialog_list, parent, false));
                ButterKnife.bind(this, itemView);
            }

            /**
             * The text is stored so that the click handler reports the text this holder was last
             * bound with.
             */
            public void bindText(String text) {
                this.text = text;
                textView.setText(text);
            }

            @OnClick(R.id.item_view)
            public void onItemClick(View v) {

                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the adapter changed
                // and layout has not yet run.
                if (itemCallback != null) {
                    itemCallback.onItemSelected(BasicIOSListDialog.this, itemView, getAdapterPosition(), text);
                }
                // The cancel is posted on the clicked view 400 ms later, so the listener runs
                // first and the dialog stays visible for that time. The cancel runs even when no
                // listener is set.
                v.postDelayed(() -> cancelDialog(), 400);
            }

            private void cancelDialog() {
                BasicIOSListDialog.this.cancel();
            }
        }
    }
}
