package com.evdenor.playercards.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.playercards.R;
import com.evdenor.playercards.objects.FPPlayerCardConfig;
import com.evdenor.playercards.objects.FPPlayerCardData;
import com.evdenor.playercards.objects.FPPlayerCardExtensionsKt;
import com.evdenor.playercards.objects.FPPlayerCardNews;
import com.evdenor.playercards.objects.FPSport;
import com.evdenor.playercards.sections.FPPlayerCardNewsLayout;

import java.util.List;

/**
 * The player card: a full-screen dialog that downloads one player's card data from the partners
 * server and fills its sections. Set config (and callingActivity) before it is shown.
 */
public class FPPlayerCardFragment extends DialogFragment {

    private FPPlayerCardConfig config;
    private AppCompatActivity callingActivity;
    private FPPlayerCardData player;
    private boolean loaded = false;

    public FPPlayerCardConfig getConfig() {
        return config;
    }

    public void setConfig(FPPlayerCardConfig config) {
        this.config = config;
    }

    public AppCompatActivity getCallingActivity() {
        return callingActivity;
    }

    public void setCallingActivity(AppCompatActivity callingActivity) {
        this.callingActivity = callingActivity;
    }

    public FPPlayerCardData getPlayer() {
        return player;
    }

    public void setPlayer(FPPlayerCardData player) {
        this.player = player;
    }

    /** True once the first download has filled the card. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isMLB() {
        return config.getSport() == FPSport.mlb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fp_player_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A card recreated by the system has no config set, so it is closed.
        if (config == null) {
            dismiss();
            return;
        }
        view.findViewById(R.id.playerCardCloseBtn).setOnClickListener(v -> dismiss());
        // The sections stay hidden until the first answer arrives; doAnimationIn brings them in.
        view.findViewById(R.id.playerCardContentLL).setVisibility(View.INVISIBLE);
        downloadPlayerData();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (config != null && config.getCardInterface() != null) {
            config.getCardInterface().cardClosed();
        }
    }

    /**
     * Fetches the card data for the current config on a worker thread; DownloadThread fills the
     * card when the answer arrives.
     */
    public void downloadPlayerData() {
        requireView().findViewById(R.id.playerCardProgress).setVisibility(View.VISIBLE);
        String url = FPNetwork.PartnersServer + config.getCardPath();
        new Thread(new DownloadThread(this, url, config.getHeaderMap(), System.currentTimeMillis())).start();
    }

    /** The header: photo, name, and "positions - team". */
    public void printPlayerData(FPPlayerCardData player) {
        View view = requireView();
        ((TextView) view.findViewById(R.id.playerNameTV)).setText(player.getPlayerName());
        ((TextView) view.findViewById(R.id.playerTeamPosTV)).setText(player.getPosition(config.getSite()) + " - " + player.getPlayerTeam());
        Glide.with(this)
                .load(player.getPlayerImageURL250())
                .transform(new RoundedCorners(FPPlayerCardExtensionsKt.dpi(6)))
                .into((ImageView) view.findViewById(R.id.playerIV));
    }

    /** The latest news item; the section is hidden when the player has none. */
    public void printNews(FPPlayerCardData player) {
        FPPlayerCardNewsLayout newsLayout = requireView().findViewById(R.id.newsHolderLL);
        List<FPPlayerCardNews> news = player.getNews();
        if (news == null || news.isEmpty()) {
            newsLayout.setVisibility(View.GONE);
            return;
        }
        newsLayout.setVisibility(View.VISIBLE);
        newsLayout.setPlayer(player);
        newsLayout.setFragment(this);
        newsLayout.printData(news.get(0));
    }

    /** Slides the filled card up into view and tells the user of the card it is coming in. */
    public void doAnimationIn() {
        if (config.getCardInterface() != null) {
            config.getCardInterface().animatingCardIn();
        }
        View content = requireView().findViewById(R.id.playerCardContentLL);
        content.setTranslationY(requireView().getHeight());
        content.setVisibility(View.VISIBLE);
        content.animate().translationY(0f).setDuration(300).start();
    }

    /** May be called from any thread. */
    public void hideLoading() {
        View view = getView();
        if (view != null) {
            view.post(() -> view.findViewById(R.id.playerCardProgress).setVisibility(View.GONE));
        }
    }

    /**
     * Shows a message over the calling activity, which stays when the card itself has been
     * dismissed. May be called from any thread.
     */
    public void showDialog(String title, String message) {
        callingActivity.runOnUiThread(() -> new AlertDialog.Builder(callingActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", NoOpClickListener.INSTANCE)
                .show());
    }

    public void launchNews() {
        FPPlayerCardNewsFragment fragment = new FPPlayerCardNewsFragment();
        fragment.setFragment(this);
        fragment.setPlayer(player);
        launch(fragment);
    }

    public void launchStats() {
        FPPlayerCardStatsFragment fragment = new FPPlayerCardStatsFragment();
        fragment.setFragment(this);
        fragment.setPlayer(player);
        launch(fragment);
    }

    public void launchProjections() {
        FPPlayerCardProjectionsFragment fragment = new FPPlayerCardProjectionsFragment();
        fragment.setFragment(this);
        fragment.setPlayer(player);
        launch(fragment);
    }

    public void launchStrengthSchedule() {
        FPPlayerCardStrengthScheduleFragment fragment = new FPPlayerCardStrengthScheduleFragment();
        fragment.setPlayer(player);
        launch(fragment);
    }

    /** The user of the card shows the detail screen on top of its own content. */
    private void launch(Fragment fragment) {
        if (config.getCardInterface() != null) {
            config.getCardInterface().launchSharedFragment(fragment);
        }
    }
}
