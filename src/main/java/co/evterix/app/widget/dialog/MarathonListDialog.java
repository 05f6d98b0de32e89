package co.evterix.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import co.evterix.app.bean.olmarathon.OLMarathonV2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The marathons that a run matches, to choose the one it counts for: a chosen marathon and its
 * position go to the listener, or null and -1 when the dialog is cancelled.
 */
public class MarathonListDialog extends Dialog {
    private Function2<OLMarathonV2, Integer, Unit> listener;

    public MarathonListDialog(Context context, List<OLMarathonV2> marathons) {
        super(context);
        setTitle("选择本次跑步计入的赛事");
        String[] names = new String[marathons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = marathons.get(i).getMarathonName();
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Function2<OLMarathonV2, Integer, Unit> l = listener;
            listener = null;
            dismiss();
            if (l != null) {
                l.invoke(marathons.get(position), position);
            }
        });
        setContentView(list);
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.invoke(null, -1);
            }
        });
    }

    public void setOnDialogCanceledListener(Function2<OLMarathonV2, Integer, Unit> listener) {
        this.listener = listener;
    }
}
