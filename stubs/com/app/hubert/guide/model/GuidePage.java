// Stand-in for NewbieGuide (com.app.hubert.guide.model.GuidePage), which no registry serves: one page of a guide,
// its highlighted views each with the layout shown beside it.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    public final List<View> highLights = new ArrayList<>();
    public final List<RelativeGuide> relativeGuides = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        highLights.add(view);
        relativeGuides.add(relativeGuide);
        return this;
    }
}
