/*
 * Callback contract with two methods, each taking an untyped list and a Bundle of parameters.
 */
package h.y.d.b.web;

import android.os.Bundle;

import java.util.ArrayList;

public interface SearchResultListener {

    void onSearchResult(ArrayList list, Bundle params);

    void onSearchMore(ArrayList list, Bundle params);
}
