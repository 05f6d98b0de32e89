package co.evterix.shoe.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One page of a shoe's comments. */
public class BasePageShoeComment implements Serializable {
    public List<ShoeCommentInfo> list = new ArrayList<>();
}
