package catalog;

import java.util.ArrayList;

import catalog.entity.CatalogEntry;

/** The four result lists of a catalog query. */
public interface CatalogListener {
    void onLoaded(ArrayList<CatalogEntry> list, ArrayList<CatalogEntry> list1, ArrayList<CatalogEntry> list2,
                  ArrayList<CatalogEntry> list3);
}
