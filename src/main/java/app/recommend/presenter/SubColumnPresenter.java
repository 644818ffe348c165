/*
 * Adds a sub column step to the recommend loading flow: load carousels, then the sub column list,
 * then a content page for the chosen sub column. The first sub column in the list becomes
 * subColumnId. subColumnsLoaded stops the list from being fetched again by later loads, and the
 * list goes to observers through subColumnsData.
 */
package app.recommend.presenter;

import com.torsazo.omc.data.bean.recommend.RecommendContent;
import com.torsazo.omc.data.bean.recommend.SubColumn;

import h.y.d.b.lifecycle.LifecycleBus;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class SubColumnPresenter extends RecommendPresenter {

    public LifecycleBus<List<SubColumn>> subColumnsData = new LifecycleBus<>();

    public boolean subColumnsLoaded;
    /**
     * Stays empty until a non-empty sub column list arrives.
     */
    public String subColumnId = "";

    public SubColumnPresenter(LifecycleProvider context) {
        super(context);
    }

    @Override
    public Observable<List<RecommendContent>> loadContent(final int pageIndex, final int pageSize) {
        // Each step starts only after the previous one completes, and an error in any step ends
        // the chain before the page request.
        return loadCarousels().ignoreElements().andThen(loadSubColumns()).ignoreElements()
                .andThen(Observable.defer(new Callable<ObservableSource<List<RecommendContent>>>() {

                    @Override
                    public ObservableSource<List<RecommendContent>> call() throws Exception {
                        // Because this runs inside defer, subColumnId is read only after
                        // loadSubColumns has set it. Calling loadContentPage directly in andThen
                        // would capture the value from before the sub column request.
                        return loadContentPage(subColumnId, pageIndex, pageSize);
                    }
                }));
    }

    public Observable<List<SubColumn>> loadSubColumns() {
        if (subColumnsLoaded) {
            return Observable.empty();
        }
        // observeOn moves the field writes and the post to the main thread.
        return service.getSubColumns(columnId).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<SubColumn>>() {

                    @Override
                    public void accept(List<SubColumn> subColumns) throws Exception {
                        // For a list [A, B], subColumnId becomes A's ID. An empty list leaves
                        // subColumnId unchanged, but the empty list is still posted and loading is
                        // marked done.
                        if (subColumns.size() > 0) {
                            subColumnId = subColumns.get(0).getSubColumnID();
                        }
                        subColumnsData.post(subColumns);
                        subColumnsLoaded = true;
                    }
                });
    }
}
