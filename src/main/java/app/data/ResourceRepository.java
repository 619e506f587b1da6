package app.data;

import android.os.Handler;
import android.os.Looper;

import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;

import java.util.ArrayList;
import java.util.List;

import app.realm.asset.AssetTableUpdater;
import io.realm.Realm;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The resource server's Retrofit client and the resources stored in Realm. The server's address is
 * the string resource resource_server_url, read through the context Realm was initialised with.
 */
public class ResourceRepository {
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Realm.getApplicationContext().getString(R.string.resource_server_url))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers on the main thread, as Retrofit gives them on Android (it tells by the VM's name)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /** Replaces the stored resources of one table (STICKERS, FRAME, Overlay, POSTER, FONTS) with the given list. */
    public static void saveResources(String table, ArrayList<DynamicResource> resources) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new AssetTableUpdater(table, resources));
        realm.close();
    }

    /** The stored resources of a table and category, as a detached list. */
    public static ArrayList<DynamicResource> getStoredResources(String table, String category) {
        Realm realm = Realm.getDefaultInstance();
        ArrayList<DynamicResource> resources = new ArrayList<>(realm.copyFromRealm(realm.where(DynamicResource.class)
                .equalTo("table", table)
                .equalTo("category", category)
                .findAll()));
        realm.close();
        return resources;
    }

    /** At most limit stored resources of a table and category. */
    public static List<DynamicResource> findResources(String table, String category, long limit) {
        Realm realm = Realm.getDefaultInstance();
        List<DynamicResource> resources = realm.copyFromRealm(realm.where(DynamicResource.class)
                .equalTo("table", table)
                .equalTo("category", category)
                .limit(limit)
                .findAll());
        realm.close();
        return resources;
    }
}
