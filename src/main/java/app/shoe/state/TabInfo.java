/*
 * Pairs the selected tab index with the tab count. The setters accept any ints, so nothing keeps
 * the index non-negative or below the count.
 */
package app.shoe.state;

public class TabInfo {

    //当前选中选项卡的位置
    private int tabIndex;
    //当前选项卡的个数
    private int tabNum;

    public TabInfo(int tabIndex, int tabNum){
        this.tabIndex = tabIndex;
        this.tabNum = tabNum;
    }

    public int getTabIndex(){
        return tabIndex;
    }

    public int getTabNum(){
        return tabNum;
    }

    public void setTabIndex(int tabIndex){
        this.tabIndex = tabIndex;
    }


    public void setTabNum(int tabNum){
        this.tabNum = tabNum;
    }


}
