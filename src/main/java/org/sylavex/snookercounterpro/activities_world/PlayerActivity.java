/*
 * Shows one player's details. onCreate reads the player's name and id from the launching Intent
 * and sets the name as the toolbar title. It then binds views, injects a Retrofit instance and
 * requests that player over the API on a new thread. When the response arrives on the main thread,
 * the first element of the returned list becomes the player field, and setViews fills the photo,
 * Twitter and URL rows. Until then player is null, which the Twitter click handlers check before
 * using it. The subscription kept from the request is released in onDestroy.
 */
package org.sylavex.snookercounterpro.activities_world;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import javax.inject.Inject;

import org.sylavex.snookercounterpro.App;
import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.api.ApiInterface;
import org.sylavex.snookercounterpro.model.world.Player;

import retrofit2.Retrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayerActivity extends AppCompatActivity {

    /**
     * Intent extra keys that PlayersAdapter fills when it starts this activity; the id travels as
     * a string.
     */
    public static String PLAYER_ID_KEY = "player_id_key";
    public static String PLAYER_NAME_KEY = "player_name_key";

    @BindView(R.id.player_app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.player_image_view) ImageView imageViewPlayer;


    @BindView(R.id.player_text_twitter) TextView textViewTwitter;
    @BindView(R.id.player_text_url) TextView textViewUrl;

    @BindView(R.id.player_layout_twitter) LinearLayout linearLayoutTwitter;
    @BindView(R.id.player_layout_url) LinearLayout linearLayoutUrl;


    /**
     * Assigned in setViews, so it exists only after the player has loaded.
     */
    private ImageLoader imageLoader;
    /**
     * Caches loaded photos in memory and on disk, so the same photo URL can be shown again from
     * the cache.
     */
    private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Null until the API response arrives; read by the click handlers and by setViews.
     */
    private Player player;
    private Subscription subscription;

    /**
     * Filled by injection in onCreate; it must be set before apiIntegration runs, which
     * dereferences it.
     */
    @Inject
    Retrofit retrofit;

    @OnClick(R.id.player_ic_twitter)
    public void onTwitterIconClick(){
        // Nothing to open until the player has loaded.
        if (player == null) {
            return;
        }
        Intent intent = null;
        try {
            // Open the Twitter app if it is installed, otherwise fall back to the web page
            getPackageManager().getPackageInfo("com.twitter.android", 0);
            // The same getTwitter value feeds both the app link here and the web address in the
            // catch branch.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + player.getTwitter()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/"+player.getTwitter()));
        }
        startActivity(intent);
    }

    @OnClick(R.id.player_text_twitter)
    public void onTwitterTextClick(){
        // Tapping the handle text behaves exactly like tapping the icon, including the guard for a
        // player that has not loaded.
        onTwitterIconClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Toolbar toolbarOrder = (Toolbar) findViewById(R.id.player_toolbar);
        setSupportActionBar(toolbarOrder);

        // The title comes from the extra, so it shows before the network response arrives.
        getSupportActionBar().setTitle(getIntent().getStringExtra(PLAYER_NAME_KEY));


        // Binding must follow setContentView, because it looks up views in the layout inflated
        // there.
        ButterKnife.bind(this);

        initDragParams();
        ((App)getApplication()).getNetComponent().inject(this);

        // Runs after the injection line above, because apiIntegration calls retrofit.create.
        apiIntegration(getIntent().getStringExtra(PLAYER_ID_KEY));
    }

    private void apiIntegration(String playerId){
        // The request runs on a fresh thread and results come back on the main thread, so setViews
        // may touch views. The response is a list and only its first element is used; for an id
        // such as "12", a one-element list yields that player.
        subscription = retrofit.create(ApiInterface.class).getPlayer(playerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerListResponse -> {
                            this.player = playerListResponse.get(0);
                            setViews();
                        },
                        e -> {
                        },
                        () -> {
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of a response that arrives after the activity is destroyed.
        subscription.unsubscribe();
    }

    private void setViews(){
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));


        // The photo request is skipped when the URL is null or empty, so the image view keeps
        // whatever the layout gives it.
        if (player.getUrlPhoto() != null && !player.getUrlPhoto().isEmpty()) {
            imageLoader.displayImage(player.getUrlPhoto(), imageViewPlayer, displayImageOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }

        // An empty handle hides the Twitter row layout; otherwise the handle is shown as text.
        if(player.getTwitter().isEmpty())
            linearLayoutTwitter.setVisibility(View.GONE);
        else
            textViewTwitter.setText(player.getTwitter());

        // The website row follows the same rule: empty hides the row, anything else is shown.
        if(player.getUrl().isEmpty())
            linearLayoutUrl.setVisibility(View.GONE);
        else
            textViewUrl.setText(player.getUrl());
    }

    private void initDragParams() {

    }
}
