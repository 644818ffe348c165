package app.portal.core.shell.home.style;

import com.torsazo.omc.data.bean.recommend.HomeColumn;
import com.torsazo.sanping.gudou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Look of one home tab page: its index among the pages, the header style, the tab strip style
 * and the page background (0 for none).
 */
public class PageStyle {
    public final int pageIndex;
    public final int headerStyle;
    public final int tabStyle;
    public final int backgroundRes;

    public PageStyle(int pageIndex, int headerStyle, int tabStyle, int backgroundRes) {
        this.pageIndex = pageIndex;
        this.headerStyle = headerStyle;
        this.tabStyle = tabStyle;
        this.backgroundRes = backgroundRes;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getHeaderStyle() {
        return headerStyle;
    }

    public int getTabStyle() {
        return tabStyle;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    /**
     * One style per column, in the columns' order; every page uses the default header and tab
     * styles without a background.
     */
    public static List<PageStyle> fromColumns(List<HomeColumn> columns) {
        List<PageStyle> styles = new ArrayList<>(columns.size());
        for (int i = 0; i < columns.size(); i++) {
            styles.add(new PageStyle(i, R.style.Stylable_HeaderBar, R.style.Stylable_TabLayout, 0));
        }
        return styles;
    }
}
