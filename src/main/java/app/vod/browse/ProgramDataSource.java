/*
 * Supplies pages of VOD programs for one column, filtered by what the user picked. The paging
 * framework calls load with a PageCounter. load snapshots the current filter fields, maps each
 * unset filter to a default, and passes the PortalApi result to the callback. The filter fields
 * are changed from the fragment between loads.
 */
package app.vod.browse;

import app.paging.core.PageCounter;
import app.paging.core.PageDataSource;
import app.portal.util2.PortalApi;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.omc.data.bean.portal.FilterCategory;
import com.torsazo.omc.data.bean.portal.FilterGenres;
import com.torsazo.omc.data.bean.portal.FilterLocation;
import com.torsazo.omc.data.bean.portal.FilterSortType;
import com.torsazo.omc.data.bean.portal.FilterYear;

public class ProgramDataSource extends PageDataSource<BeanProgram> {

    public final String columnId;
    public FilterGenres genres;
    public FilterCategory category;
    public FilterYear year;
    public FilterLocation location;
    public FilterSortType sortType;

    public ProgramDataSource(String columnId) {
        this.columnId = columnId;
    }

    public void setCategory(FilterCategory category) {
        this.category = category;
    }

    public void setLocation(FilterLocation location) {
        this.location = location;
    }

    public void setSortType(FilterSortType sortType) {
        this.sortType = sortType;
    }

    public void setYear(FilterYear year) {
        this.year = year;
    }

    @Override
    public void load(PageCounter pageCounter, LoadResultCallback<BeanProgram> callback) {
        // The counter's page end is passed as the size argument unchanged.
        int start = pageCounter.getCurrentPageStart();
        int size = pageCounter.getCurrentPageEnd();
        String columnId = this.columnId;
        // Unset filters are sent as empty strings, except sort, which defaults to "0".
        String locationId = location == null ? "" : location.getId();
        String year = this.year == null ? "" : this.year.getId();
        String sort = this.sortType == null ? "0" : sortType.getId();
        String genresId = this.genres == null ? "" : this.genres.getId();
        String categoryId = this.category == null ? "" : this.category.getId();

        // Success and error both go straight to the callback. No scheduler is chosen here, so they
        // arrive on whatever thread PortalApi emits on.
        PortalApi.getProgramList(start, size, columnId, locationId, year, sort, genresId, categoryId)
                .subscribe(callback::onResult, callback::onError);
    }
}
