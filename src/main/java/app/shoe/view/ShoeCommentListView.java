/*
 * View that receives shoe comments, either as a full list or as one page with a state.
 */
package app.shoe.view;

import co.evterix.shoe.bean.ShoeComment;

import java.util.List;

public interface ShoeCommentListView {
    void showComments(List<ShoeComment> list);

    void showCommentPage(int state, int currentPage, List<ShoeComment> list);
}
