package app.catalog.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import api.selection.ContentService;
import app.network.xml.XmlConverterFactory;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import stubs.server.DataSet;
import stubs.server.PortalServer;

/** VOD catalog over the XML gateway: the root folder lists the columns as child folders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FolderContentsTest {

    private PortalServer portal;
    private ContentService service;

    @Before
    public void setUp() throws Exception {
        portal = new PortalServer(DataSet.load());
        portal.start();
        service = new Retrofit.Builder()
                .baseUrl(portal.base() + "/")
                .addConverterFactory(XmlConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.trampoline()))
                .build()
                .create(ContentService.class);
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    @Test
    public void rootFolderListsColumns() {
        FolderContents root = service.getFolderContents("phone", "guest", "", null).blockingFirst();

        assertFalse(root.childFolders.isEmpty());
        assertEquals(root.childFolders.size(), root.totalResults);
        assertEquals("", root.childFolders.get(0).parentAssetId);
        assertNull(root.childNode);
    }

    @Test
    public void columnFolderListsItsProgrammes() {
        FolderContents root = service.getFolderContents("phone", "guest", "", null).blockingFirst();
        String column = root.childFolders.get(0).assetId;

        FolderContents programmes = service.getFolderContents("phone", "guest", column, null).blockingFirst();

        assertFalse(programmes.selectableItems.isEmpty());
        assertEquals(programmes.selectableItems.size(), programmes.totalResults);
    }
}
