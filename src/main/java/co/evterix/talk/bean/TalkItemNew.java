package co.evterix.talk.bean;

import java.io.Serializable;
import java.util.List;

/** An article about a shoe: its title, images, readers (followCnt) and source (subjectName); showType 3 shows three images. */
public class TalkItemNew implements Serializable {
    public int articleId;
    public String title;
    public int followCnt;
    public String subjectName;
    public List<String> images;
    public int showType;
}
