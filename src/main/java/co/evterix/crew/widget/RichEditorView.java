package co.evterix.crew.widget;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Text with pictures, edited as a column of text boxes and pictures: a picture goes after the last
 * text box, with a new text box under it. Its HTML is a paragraph for each text box holding text
 * and an img for each picture (src: the picture's file, or its URL once uploaded).
 */
public class RichEditorView extends LinearLayout {
    private final List<TextWatcher> watchers = new ArrayList<>();

    public RichEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addEditText();
    }

    private EditText addEditText() {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        for (TextWatcher watcher : watchers) {
            editText.addTextChangedListener(watcher);
        }
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return editText;
    }

    public void setTextChangedListener(TextWatcher watcher) {
        watchers.add(watcher);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                ((EditText) getChildAt(i)).addTextChangedListener(watcher);
            }
        }
    }

    public EditText getLastEditText() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    public void focusLastEditText() {
        EditText last = getLastEditText();
        if (last != null) {
            last.requestFocus();
            last.setSelection(last.length());
        }
    }

    /** The characters typed in all the text boxes. */
    public int getTextCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                count += ((EditText) getChildAt(i)).length();
            }
        }
        return count;
    }

    public void insertImage(Uri image) {
        if (image == null) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setTag(image.toString());
        ImageLoader.displayImage(image.toString(), imageView);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addEditText();
    }

    /** The picture shown from url now stands for upUrl. */
    public void replaceImage(String url, String upUrl) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView && url.equals(child.getTag())) {
                child.setTag(upUrl);
            }
        }
    }

    public String getHtml() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (!text.trim().isEmpty()) {
                    html.append("<p>").append(Html.escapeHtml(text)).append("</p>");
                }
            } else if (child instanceof ImageView) {
                html.append("<img src=\"").append(child.getTag()).append("\"/>");
            }
        }
        return html.toString();
    }
}
