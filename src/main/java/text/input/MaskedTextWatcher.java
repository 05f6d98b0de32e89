/*
 * Keeps the raw typed text in realText while the EditText shows a masked form produced by
 * PhoneMasker.maskPhone. Each change reported to onTextChanged is replayed on realText: the
 * replaced range is deleted and the new characters inserted. The field is then rewritten with the
 * masked text and the cursor put back. getRealText exposes the raw value.
 */
package text.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.user.contacts.PhoneMasker;

/**
 * 输入框监听：保存真正输入的内容，输入框中显示格式化后的内容
 * */
 public class MaskedTextWatcher implements TextWatcher {

    private EditText editText;
    private String displayText = "";                       //要显示的内容
    private String realText = "";                          //真正的内容保存


    public MaskedTextWatcher(EditText editText) {
        this.editText = editText;

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        // setText below fires onTextChanged again with the masked text. That call matches
        // displayText and returns here, which keeps the rewrite from looping.
        if (s.toString().trim().equals(displayText.trim())) {
            System.out.println("字符重复了！！！！！！！！");
            return;
        }


        // Saved before setText, which moves the cursor.
        int tmpCursorPos = editText.getSelectionStart();

        System.out.println("start=" + start + " before=" + before + "  count=" + count);
        System.out.println("s=" + s);

        //在删除
        if (before > 0) {
            String subStr = realText.substring(start, start + before);
            System.out.println("删除的字符串=" + subStr);
            // Example: realText "12345" with start 1 and before 2 becomes "1" + "45", which is
            // "145".
            String result = realText.substring(0, start) + realText.substring(start + before);
            System.out.println("删除后result=" + result);

            realText = result;
        }
        //在增加
        if (count > 0) {

            //1. 增加的sub str
            CharSequence subStr = s.subSequence(start, start + count);
            System.out.println("增加的sub str =" + subStr);

            //2. 添加到realStr的准确位置
            StringBuilder sb = new StringBuilder(realText);
            // Deletion runs first, so a replacement, where before and count are both above 0,
            // removes the old characters and then inserts the new ones at the same start.
            sb.insert(start, subStr);
            realText = sb.toString();
        }

        System.out.println("realStr= " + realText + "---length=" + realText.length());
        displayText = formatDisplay(realText);              //生成要显示的内容
        String old = editText.getText().toString().trim();
        System.out.println("old =" + old + " displayStr = " + displayText);
        editText.setText(displayText);                         //设置内容
        editText.setSelection(tmpCursorPos);                //恢复光标位置

        System.out.println("displayStr = "+displayText);
        System.out.println("------------------------------------------");

    }


    /**格式化显示字符串*/
    private String formatDisplay(String realStr) {
        return PhoneMasker.maskPhone(realStr);
    }


    @Override
    public void afterTextChanged(Editable s) {


    }

    /**
     * Returns the unmasked text built up by onTextChanged; it is empty before any input.
     */
    public String getRealText() {
        return realText;
    }

}
