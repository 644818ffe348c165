package catalog;

import java.util.ArrayList;
import java.util.List;

/** Catalog (program search) queries; each query waits in pending for the portal. */
public class CatalogService {
    private static CatalogService instance;
    public final List<String> pending = new ArrayList<>();

    public static synchronized CatalogService getInstance() {
        if (instance == null) {
            instance = new CatalogService();
        }
        return instance;
    }

    public void query(String text) {
        pending.add(text);
    }
}
