/*
 * Runs a one-screen audio player. onCreate restores the saved playlist into three parallel lists
 * (paths, file names, titles) and binds the views and listener objects. Each listener and task
 * object is built with `this` and shares the package-visible fields. Playback always goes through
 * loadCurrentTrack, which releases the old MediaPlayer held by MainService before preparing the
 * track at effectiveIndex; startPlayback and pausePlayback then act on that player. A popup file
 * explorer lists parentFullPath, filters it by extension and collects marked files and folder
 * contents into pendingPaths for the loading tasks. The popup menus read menuButtonSize, which is
 * only set once the window first gets focus.
 */
package com.allefen.soft.justplay;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.allefen.soft.justplay.audio.EqualizerHelper;
import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.AudioFileFilter;
import com.allefen.soft.justplay.util.FileListUtil;
import com.allefen.soft.justplay.util.Logger;
import com.allefen.soft.justplay.util.Mp3FileFilter;
import com.allefen.soft.justplay.util.NotificationHelper;
import com.allefen.soft.justplay.util.OggFileFilter;
import com.allefen.soft.justplay.util.TimeFormatter;
import com.allefen.soft.justplay.util.WavFileFilter;
import com.allefen.soft.justplay.util.dialog.AlertDialogs;
import com.allefen.soft.justplay.util.dialog.EqualizerDialog;
import com.allefen.soft.justplay.util.list.DoubleTapListener;
import com.allefen.soft.justplay.util.list.FileListAdapterTp05b02;
import com.allefen.soft.justplay.util.list.FileListAdapterTp05c02;
import com.allefen.soft.justplay.util.list.ItemMarker;
import com.allefen.soft.justplay.util.list.ItemMoveListener;
import com.allefen.soft.justplay.util.list.ItemRemover;
import com.allefen.soft.justplay.util.list.ItemTapListener;
import com.allefen.soft.justplay.util.list.ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap;
import com.allefen.soft.justplay.util.list.ListViewTP05c02FileEx_Thumb_Title_Desc_MulCh_SinglDoubTap;
import com.allefen.soft.justplay.util.list.ThumbListAdapter;
import com.allefen.soft.justplay.util.list.ThumbListAdapterB;
import com.allefen.soft.justplay.view.custom.ScrollTextView03;
import com.allefen.soft.justplay.view.custom.WaveformView;
import com.allefen.soft.justplay.visualizer.BitmapHelper;
import com.allefen.soft.justplay.visualizer.VisualizerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HomeActivity extends Activity {

	ImageButton forwardButton;
	ImageButton backwardButton;
	private ImageButton playButton;
	private ImageButton stopButton;
	private ImageButton nextButton;
	private ImageButton previousButton;

	private ImageButton repeatButton;
	ImageButton shuffleButton;

	/**
	 * Raw listing of parentFullPath, filled by openFileExplorer: the full paths here and the
	 * display names in rawNames are parallel lists, so entry i of one matches entry i of the
	 * other.
	 */
	private List rawFullPaths;
	private List rawNames;
	/**
	 * The entries the explorer actually shows; every adapter position in the explorer list indexes
	 * into these two lists. With filter 0 they are the same list objects as the raw lists, not
	 * copies; other filters build fresh lists in addFilteredFiles.
	 */
	List<String> filteredFullPaths;
	List<String> filteredNames;
	/**
	 * Folder shown in the explorer and written to preferences by savePath; each navigation step
	 * also resets currentFullPath to "".
	 */
	private String parentFullPath;
	private String currentFullPath;

	/**
	 * Set in onCreate and handed out by getInstance, so it refers to the most recently created
	 * activity.
	 */
	private static HomeActivity instance;
	private ImageButton uiSwitchButton;
	private LinearLayout controlsPortion1Layout;
	private LinearLayout controlsPortion2Layout;
	LinearLayout footerLayout;
	ScrollTextView03 footerText;
	/**
	 * Labels from the spinner_FilenameFilter array, indexed by filterIndex. The code treats index
	 * 0 as no filter, 1 as WAV, MP3 and OGG, 2 as WAV, 3 as MP3 and 4 as OGG.
	 */
	private String[] filterNames;

	/**
	 * Three parallel lists: entry i of each describes the same track, and effectiveIndex indexes
	 * all three in loadCurrentTrack.
	 */
	List<String> playlistPaths;
	List<String> playlistFileNames;
	List<String> playlistTitles;
	/**
	 * Permutation of 0..playlistSize-1 built by shuffleMediaIndices; shuffleIndex is a position in
	 * this list, and the value found there is a playlist index.
	 */
	private List shuffleOrder;

	/**
	 * 0 none, 1 all, 2 track looping, 3 track once, as applied in updateRepeatMode and cycled by
	 * the repeat button's listener.
	 */
	int repeatMode;

	/**
	 * scannedPaths holds the result for one selected explorer entry; pendingPaths gathers all of
	 * them for addQueuedFiles and startLoadingPlaylist.
	 */
	private ArrayList scannedPaths;
	ArrayList pendingPaths;

	private RelativeLayout mediaPlayerLayout;
	private RelativeLayout dummyLayout;

	private ImageView backgroundImage;
	private ImageButton appButton;
	private TextView appNameText;
	TextView separatorText;
	ScrollTextView03 mediaNameText;
	private ImageButton menuButton;
	private ImageView albumThumb;
	private LinearLayout bodyLayout;
	ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap playlistView;
	private LinearLayout adLayout;
	private LinearLayout mediaControlLayout;
	ScrollView equalizerScroll;
	LinearLayout equalizerLayout;
	private LinearLayout durationLayout;
	TextView currentDurationText;
	TextView totalDurationText;
	private LinearLayout durationSeekLayout;
	SeekBar progressSeekBar;
	private LinearLayout repeatShuffleLayout;

	private AdView playerAdView = null;

	AdView explorerAdView = null;

	View playlistItemView = null;
	View explorerItemView = null;
	ListView volumeMenuListView = null;

	ScrollTextView03 explorerPathText = null;
	ListViewTP05c02FileEx_Thumb_Title_Desc_MulCh_SinglDoubTap explorerListView = null;
	private TextView filterSpinnerText = null;
	private LinearLayout footerLayoutPlaceholder = null;
	ScrollTextView03 explorerFooterText = null;
	/**
	 * Flags and counters shared with the listener and task objects; only some are read or written
	 * by the methods of this class.
	 */
	private boolean pendingSelectionFlag = false;
	private boolean addingMedia = false;
	private boolean playbackStarted = false;
	private int singleTapIndex = 0;
	int filterIndex = 0;
	private boolean mediaNameMarqueeRunning = false;
	private boolean shuffleInitialized = false;
	/**
	 * shuffleBase is the shuffle position of the track chosen last; playNext and playPrevious walk
	 * shuffleIndex over shuffleBase..shuffleBase+playlistSize-1 and subtract playlistSize past the
	 * end, so each track comes once per cycle.
	 */
	int shuffleIndex = 0;
	int shuffleBase = shuffleIndex;
	/**
	 * Index into the playlist lists of the track loaded now: equal to mediaIndex without shuffle,
	 * or to shuffleOrder at shuffleIndex (wrapped) with shuffle.
	 */
	int effectiveIndex = 0;
	private String currentPath = "";
	private String currentFileName = "";
	private String currentTitle = "";
	int mediaIndex = 0;
	int playlistSize = 0;
	/**
	 * Set by startLoadingPlaylist to playlistPaths.size() minus pendingPaths.size(), and to 0 in
	 * onCreate.
	 */
	int skippedCount = 0;
	/**
	 * Initial status; showPlaybackNotification adds a track line only once this text has changed
	 * from the welcome text.
	 */
	private String statusText = "Welcome :)";
	boolean playlistEmpty = false;
	/**
	 * Playback position and track length in milliseconds; prepareMediaPlayer resets both for each
	 * new track.
	 */
	int currentPosition = 0;
	int duration = 0;
	/**
	 * Step in milliseconds for seekForwardStep and seekBackwardStep: 5000 ms is five seconds.
	 */
	private int seekStepMs = 5000;
	boolean shuffleEnabled = false;
	boolean trackPlaying = false;
	boolean trackStopped = true;
	/**
	 * seekBarDragging and seekCompleted are not read here; they are left to the seek bar and
	 * seek-complete listeners, which receive this activity.
	 */
	boolean seekBarDragging = false;
	boolean seekCompleted = false;
	/**
	 * Set by seekToPositionPaused when a backward step reaches 0 while the track plays; nothing in
	 * this class clears it.
	 */
	boolean reachedStart = false;
	private boolean volumeToggled = false;
	boolean bootstrapped = false;
	private boolean restoreVolumeOnResume = true;
	private boolean restorePathOnResume = true;
	/**
	 * The first onWindowFocusChanged sets this and fills the two Points; before that, showMainMenu
	 * returns at once.
	 */
	private boolean windowPositionKnown = false;
	private Point menuButtonScreenPos = null;
	private Point menuButtonSize = null;

	/**
	 * Each popup is kept with a matching open flag; the show methods set the flag to true and hand
	 * this activity to the dismiss listeners.
	 */
	PopupWindow menuPopup = null;
	boolean menuOpen = false;
	PopupWindow facilitiesMenuPopup = null;
	boolean facilitiesMenuOpen = false;
	PopupWindow volumeMenuPopup = null;
	boolean volumeMenuOpen = false;
	PopupWindow playlistMenuPopup = null;
	boolean playlistMenuOpen = false;
	PopupWindow fileExplorerPopup = null;
	boolean fileExplorerOpen = false;
	PopupWindow addMediaPopup = null;
	boolean addMediaMenuOpen = false;
	PopupWindow filterPopup = null;
	boolean spinnerOpen = false;
	
	Handler uiHandler = new Handler();

	/**
	 * Step 0 to 5 of cyclePlayerSections; 0 shows every section.
	 */
	private int layoutMode = 0;
	
	/**
	 * Three-frame animation sets per kind of entry: the blue sets go to the explorer list in
	 * refreshFileExplorerList, and the green add sets are swapped in by updateAddMediaIcons while
	 * media is being added.
	 */
	private List folderIcons = new ArrayList();
	private List wavIcons = new ArrayList();
	private List mp3Icons = new ArrayList();
	private List oggIcons = new ArrayList();
	
	private List addFolderIcons = new ArrayList();
	private List addWavIcons = new ArrayList();
	private List addMp3Icons = new ArrayList();
	private List addOggIcons = new ArrayList();

	boolean hideToStatusBarPrompt = false;
	boolean playlistUpdated = false;
	boolean equalizerEnabled = false;
	boolean visualizerEnabled = false;
	
	/**
	 * Created in onCreate and turned into the background bitmap by updateVisualizerState while a
	 * track plays.
	 */
	WaveformView visualizerRenderer = null;

	/**
	 * Each marquee is a handler and task pair with a 100 ms start delay; code removes pending
	 * callbacks before posting again, so at most one run is queued per call.
	 */
	final long mediaNameMarqueeDelayMs = 100l;
	Handler mediaNameMarqueeHandler = new Handler();
	Runnable mediaNameMarqueeTask = new MediaNameMarqueeTask(this);
	
	final long footerMarqueeDelayMs = 100l;
	Handler footerMarqueeHandler = new Handler();
	Runnable footerMarqueeTask = new FooterMarqueeTask(this);
	
	final long explorerFooterMarqueeDelayMs = 100l;
	Handler explorerFooterMarqueeHandler = new Handler();
	Runnable explorerFooterMarqueeTask = new ExplorerFooterMarqueeTask(this);
	
	final long explorerPathMarqueeDelayMs = 100l;
	Handler explorerPathMarqueeHandler = new Handler();
	Runnable explorerPathMarqueeTask = new ExplorerPathMarqueeTask(this);

	/**
	 * Posted by startPlayback and beginPlaybackUi 100 ms after they run.
	 */
	final long progressUpdateDelayMs = 100l;
	Handler progressUpdateHandler = new Handler();
	Runnable progressUpdateTask = new PlaybackProgressUpdater(this);
	
	EqualizerDialog equalizerDialog = null;
	
	/**
	 * Drag, drop, remove and tap handlers for the playlist view, attached in onCreate.
	 */
	private ItemMarker dragListener = new PlaylistItemMarker(this);
	
	private ItemMoveListener dropListener = new PlaylistMoveListener(this);
	
	private ItemRemover removeListener = new PlaylistRemoveListener(this);
	
	private ItemTapListener playlistSingleTapListener = new PlaylistTapListener(this);
	
	private ItemTapListener explorerSingleTapListener = new ExplorerSingleTapListener(this);
	
	private DoubleTapListener explorerDoubleTapListener = new FileDoubleTapListener(this);
	
	/**
	 * Started on a new Thread by onFileTap whenever the tapped explorer entry is marked.
	 */
	Runnable addTask = new AddSelectedMediaRunnable(this);
	
	/**
	 * Explorer adapter positions, as Integer, of the entries marked when addSelectedMedia ran.
	 */
	private List selectedIndices = null;
	
	private Handler selectionHandler = new Handler();
	
	/**
	 * Posted at the end of collectSelectedMedia once pendingPaths is complete.
	 */
	private Runnable selectionTask = new AddQueuedFilesRunnable(this);
	
	Handler startLoadingHandler = new Handler();
	
	Runnable startLoadingTask = new StartLoadingRunnable(this);
	
	private Handler refreshHandler = new Handler();
	
	/**
	 * Posted at the start of addSelectedMedia.
	 */
	private Runnable refreshTask = new UpdateAddMediaIconsRunnable(this);
	
	Handler explorerWatchHandler = new Handler();
	
	/**
	 * Posted one second after startLoadingPlaylist starts the preparse job.
	 */
	Runnable explorerWatchTask = new FileExplorerWatchRunnable(this);
	
	/**
	 * Installed as the default uncaught exception handler for every thread in onCreate.
	 */
	private Thread.UncaughtExceptionHandler crashHandlerHook = new CrashLogHandler(this);
	
	Handler finishedLoadingHandler = new Handler();
	
	/**
	 * Posted as the last step of onCreate.
	 */
	Runnable finishedLoadingTask = new FinishedLoadingRunnable(this);
	
	Handler startHandler = new Handler();
	
	/**
	 * Posted in onCreate right after the preparse job starts.
	 */
	Runnable startTask = new PlaybackStartRunnable(this);
	
	/**
	 * Value of the KEY_Notifi_Command extra of the launching intent, read in onCreate.
	 */
	private String notifyCommand = "";
	
	/**
	 * Registered in onResume and unregistered in onPause for the two forced-close actions.
	 */
	private BroadcastReceiver commandReceiver = new ForcedCloseReceiver(this);
	
	/**
        Method   :   private LinearLayout buildEqualizerBands(LinearLayout equalizerLayout)
        Parameter:   Parameter at index - 0: LinearLayout equalizerLayout;
        Return   :   equalizerLayout <LinearLayout>
        Description  :   This private method adds a frequency label and a level
        seek bar for every equalizer band to the given layout.
     */
    @SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private LinearLayout buildEqualizerBands(LinearLayout equalizerLayout)
    {
    	// The shared equalizer is switched on while its band data is read and switched off again
    	// before returning; band levels are only read here.
    	MainService.getEqualizer().setEnabled(true);
    	
    	short nbrOfBands = MainService.getEqualizer().getNumberOfBands();
		// The Android Equalizer reports band levels in millibels, so the labels divide by 100 to
		// show decibels: a range of -1500..1500 gives "-15 dB" and "15 dB".
		short minEqualizerLevel = MainService.getEqualizer().getBandLevelRange()[0];
		short maxEqualizerLevel = MainService.getEqualizer().getBandLevelRange()[1];

		// This adds one frequency label and one row of min label, seek bar and max label per band,
		// in band order, one under another, so each row gets the full width.
		equalizerLayout.setOrientation(LinearLayout.VERTICAL);
		// Each band adds two children, a frequency label and a row, so four bands add eight views
		// below whatever the layout already holds.
		for(short i = 0; i < nbrOfBands; i++) {
		    // Equalizer - Unit label
		    TextView eqFreqText = new TextView(this);
		    eqFreqText.setTextColor(getResources().getColor(R.color.fnt_2nd_default));
		    eqFreqText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		    eqFreqText.setGravity(Gravity.CENTER_HORIZONTAL);
		    // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz: 60000 becomes "60
		    // Hz".
		    eqFreqText.setText(new StringBuilder(String.valueOf(MainService.getEqualizer().getCenterFreq(i)/1000)).append(" Hz").toString());
		    equalizerLayout.addView(eqFreqText);

		    LinearLayout row = new LinearLayout(this);
		    row.setOrientation(LinearLayout.HORIZONTAL);

		    TextView eqMinDbText = new TextView(this);
		    eqMinDbText.setTextColor(getResources().getColor(R.color.fnt_2nd_default));
		    eqMinDbText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		    eqMinDbText.setText(new StringBuilder(String.valueOf(minEqualizerLevel / 100)).append(" dB").toString());

		    TextView eqMaxDbText = new TextView(this);
		    eqMaxDbText.setTextColor(getResources().getColor(R.color.fnt_2nd_default));
		    eqMaxDbText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		    eqMaxDbText.setText(new StringBuilder(String.valueOf(maxEqualizerLevel / 100)).append(" dB").toString());

		    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    // Weight 1 lets the bar take all width left between the two fixed labels.
		    layoutParams.weight = 1.0F;

		    // Equalizer - Bar
		    SeekBar bar = new SeekBar(this);
		    bar.setLayoutParams(layoutParams);
		    // A SeekBar cannot go below 0, so levels are shifted by the minimum: for range
		    // -1500..1500 the bar max is 3000 and a level of 0 shows as progress 1500. The
		    // listener is given the band and the minimum level.
		    bar.setMax(maxEqualizerLevel - minEqualizerLevel);
		    bar.setProgress(MainService.getEqualizer().getBandLevel(i) - minEqualizerLevel);
		    bar.setOnSeekBarChangeListener(new EqualizerBandListener(this, i, minEqualizerLevel));

		    row.addView(eqMinDbText);
		    row.addView(bar);
		    row.addView(eqMaxDbText);

		    equalizerLayout.addView(row);
		}
		MainService.getEqualizer().setEnabled(false);
        
		return equalizerLayout;
    }
    
    public static HomeActivity getInstance(){
        return instance;
    }
	
	/**
        Method   :   void handleVolumeKey(int keyCode, KeyEvent event)
        Parameter:   Parameter at index - 0: int keyCode;
                     Parameter at index - 1: KeyEvent event;
        Return   :   None
        Description  :   This method unmutes the volume, or else
        raises or lowers it for the volume keys.
     */
    void handleVolumeKey(int keyCode, KeyEvent event)
    {
	    // While muted, a volume key only unmutes and restores the stored level; it does not also
	    // raise or lower it.
	    if(MainService.volumeController.isMuted())
        {
            MainService.volumeController.unmute(false, getResources().getString(R.string.menuitem_settings__sound__volume_on));
            MainService.volumeController.setVolume(MainService.volumeController.getVolumeLevel(), true);
        }
        else
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {
        	MainService.volumeController.increaseVolume(true);
        }
        else
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
        	MainService.volumeController.decreaseVolume(true);
        }
        
        // Runs on every path, muted or not.
        MainService.volumeController.syncVolumeFromSystem();
    }
    
    /**
        Method   :   void onPlaylistItemTap(int position, View v)
        Parameter:   Parameter at index - 0: int position;
                     Parameter at index - 1: View v;
        Return   :   None
        Description  :   This method for on tap over playlist items.
     */
    void onPlaylistItemTap(int position, View v)
    {
        // The tap position is a playlist index, so both indices point at the tapped track and the
        // sequential order continues from it.
        mediaIndex = position;
        effectiveIndex = mediaIndex;
        
        // With shuffle on, the tapped track's place in shuffleOrder becomes the new shuffleBase,
        // so next and previous walk the shuffle cycle from there.
        if(shuffleEnabled)
            updateShuffleIndex();
        
        // prepareForPlayback releases the old player and loads the tapped track with the controls
        // on; restartPlayback then starts it, sets the flags and shows the toast.
        prepareForPlayback(true);
        restartPlayback();
        
        Logger.log("TAG_JUST_PLAY", "================================================");
        
        Logger.log("TAG_JUST_PLAY", "job__lsVwBody__onSingleTapText>>>>currentEffectiveMediaIndex: "+effectiveIndex);
        Logger.log("TAG_JUST_PLAY", "job__lsVwBody__onSingleTapText>>>>currentMediaIndex: "+mediaIndex);
        Logger.log("TAG_JUST_PLAY", "job__lsVwBody__onSingleTapText>>>>currentShuffleMediaIndex: "+shuffleIndex);
        
        Logger.log("TAG_JUST_PLAY", "================================================");
    }
    
    /**
        Method   :   void refreshVolumeItem(ListView volumeItemView, int volumeOffIndex)
        Parameter:   Parameter at index - 0: ListView volumeItemView;
                     Parameter at index - 1: int volumeOffIndex;
        Return   :   None
        Description  :   This method refreshes the icon and title of
        the volume menu item.
     */
    void refreshVolumeItem(ListView volumeItemView, int volumeOffIndex)
    {
        // getChildAt counts only the rows laid out now, so volumeOffIndex is a position among
        // visible rows, not an adapter position.
        View itemArt = volumeItemView.getChildAt(volumeOffIndex);

        ImageView itemIcon = (ImageView)itemArt.findViewById(R.id.imgVwThumb__liLayout__listitem_listadapter_popupwindow_tp06a);
        TextView itemTitle = (TextView)itemArt.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06a);

        // A level at the controller's minimum shows the off icon and text just as mute does; the
        // on state needs a level above the minimum and no mute.
        int vol_mono_current = MainService.volumeController.getVolumeLevel();
        if(vol_mono_current == MainService.volumeController.getMinLevel())
        {
        	itemIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_volume_off));
            itemTitle.setText(getResources().getString(R.string.menuitem_settings__sound__volume_off));	            	
        }
        else
        if(MainService.volumeController.isMuted() == true)
        {
        	itemIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_volume_off));
            itemTitle.setText(getResources().getString(R.string.menuitem_settings__sound__volume_off));
        }
        else
        {
        	itemIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_volume_on));
            itemTitle.setText(getResources().getString(R.string.menuitem_settings__sound__volume_on));
        }

        volumeItemView.refreshDrawableState();
    }
    
    /**
        Method   :   void toggleMute()
        Parameter:   None
        Return   :   None
        Description  :   This method mutes the volume.
     */
    final void toggleMute()
    {
        // The muted flag is set before mute is called. Both branches then mute with the same
        // message; the first also clears volumeToggled.
        MainService.volumeController.setMuted(true);
        
        if(volumeToggled)
        {
        	volumeToggled = false;
        	MainService.volumeController.mute(false, getResources().getString(R.string.menuitem_settings__sound__volume_off));
        }
        else
        {
        	MainService.volumeController.mute(false, getResources().getString(R.string.menuitem_settings__sound__volume_off));
        }
    }
    
    /**
        Method   :   void toggleVolumeSetting()
        Parameter:   None
        Return   :   None
        Description  :   This method toggles mute/unmute of the volume.
     */
	final void toggleVolumeSetting()
    {
        // The muted flag is flipped first and the branches act on its new value: true mutes; false
        // unmutes and reapplies the stored level.
        MainService.volumeController.setMuted(!MainService.volumeController.isMuted());
        
        // The branches differ only in the second argument to setVolume, false when volumeToggled
        // was set and true otherwise, and in clearing volumeToggled.
        if(volumeToggled)
        {
        	volumeToggled = false;
        	if(MainService.volumeController.isMuted() == true)
            {
        		MainService.volumeController.mute(false, getResources().getString(R.string.menuitem_settings__sound__volume_off));
            }
            else
            {
            	MainService.volumeController.unmute(false, getResources().getString(R.string.menuitem_settings__sound__volume_on));
            	MainService.volumeController.setVolume(MainService.volumeController.getVolumeLevel(), false);
            }
        }
        else
        {
        	if(MainService.volumeController.isMuted() == true)
            {
        		MainService.volumeController.mute(false, getResources().getString(R.string.menuitem_settings__sound__volume_off));
            }
            else
            {
            	MainService.volumeController.unmute(false, getResources().getString(R.string.menuitem_settings__sound__volume_on));
            	MainService.volumeController.setVolume(MainService.volumeController.getVolumeLevel(), true);
            }
        }
    }
    
    /**
        Method   :   void openFileExplorer()
        Parameter:   None
        Return   :   None
        Description  :   This method loads the content of the current folder
        into the file explorer.
     */
    final void openFileExplorer()
    {
        // Both marquees are stopped and their pending runs removed before the texts change; they
        // restart 100 ms later with the new path and help text.
        explorerPathMarqueeHandler.removeCallbacks(explorerPathMarqueeTask);
        explorerPathText.stop();
        explorerFooterMarqueeHandler.removeCallbacks(explorerFooterMarqueeTask);
        explorerFooterText.stop();
        
        explorerPathText.setText(parentFullPath);
		explorerFooterText.setText(getResources().getString(R.string.status_help__add_media));
		
		explorerPathMarqueeHandler.postDelayed(explorerPathMarqueeTask, explorerPathMarqueeDelayMs);
		explorerFooterMarqueeHandler.postDelayed(explorerFooterMarqueeTask, explorerFooterMarqueeDelayMs);
        
		// The listing is read from disk again on each call, so files added outside the app show up
		// on the next open or navigation.
		rawFullPaths = FileListUtil.listDirectoryEntries(parentFullPath, false);
		rawNames = FileListUtil.listDirectoryNames(parentFullPath, false);
        
		refreshFileExplorer();
    }
    
    /**
        Method   :   void refreshFileExplorer()
        Parameter:   None
        Return   :   None
        Description  :   This method refreshes the file explorer with the
        selected filename filter.
     */
    final void refreshFileExplorer()
    {
    	Logger.log("TAG_JUST_PLAY", "popUp_WindowFileExplorer>>>>Entry>>>>parentFullPath: "+parentFullPath);
    	Logger.log("TAG_JUST_PLAY", "popUp_WindowFileExplorer>>>>Entry>>>>currentFullPath: "+currentFullPath);
    	
    	filterSpinnerText.setText(filterNames[filterIndex]);
    	
    	Logger.log("TAG_JUST_PLAY", ">>>>fileExplorer__filenameFilterDependedLoadUp>>>>filenameFilter: "+filterIndex);
        
		// Filter 0 shows the raw lists themselves; every other filter starts from empty lists that
		// addFilteredFiles fills from the raw ones.
		if(filterIndex == 0)
		{
			filteredFullPaths = rawFullPaths;
			filteredNames = rawNames;
		}
		else
		{
			filteredFullPaths = new ArrayList();
			filteredNames = new ArrayList();
		}
        
        List ext = new ArrayList();
		switch(filterIndex)
		{
			// Filter 0 rebuilds the list view here; cases 1 to 4 rebuild it inside
			// addFilteredFiles. An index outside 0 to 4 leaves the new empty lists and does not
			// rebuild the view.
			case 0:
				{
					refreshFileExplorerList();
			        if(fileExplorerPopup != null)
			        	fileExplorerPopup.update();
					break;
				}
			case 1:
				ext.add("WAV");
				ext.add("MP3");
				ext.add("OGG");
				addFilteredFiles(ext);
				break;
			case 2:
				ext.add("WAV");
				addFilteredFiles(ext);
				break;
			case 3:
				ext.add("MP3");
				addFilteredFiles(ext);
				break;
			case 4:
				ext.add("OGG");
				addFilteredFiles(ext);
				break;
		}
        
		Logger.log("TAG_JUST_PLAY", "========================lsExploList_FullPath--Begin========================");
        Logger.log("TAG_JUST_PLAY", "lsExploList_FullPath.size(): "+filteredFullPaths.size());
		// Logging only: each shown entry is classed as folder, file, hidden or none of these.
		for(String strFullPath : filteredFullPaths)
        {
            if(FileListUtil.isDirectory(strFullPath) == true)
            {
            	Logger.log("TAG_JUST_PLAY", ">>>>isDirectory:\t\tlsCurrentExploList_FullPath__filenameFilterDepended: "+strFullPath);
            }
            else
            if(FileListUtil.isFile(strFullPath) == true)
            {
            	Logger.log("TAG_JUST_PLAY", ">>>>isFile:\t\tlsCurrentExploList_FullPath__filenameFilterDepended: "+strFullPath);
            }
            else
            if(FileListUtil.isHidden(strFullPath) == true)
            {
            	Logger.log("TAG_JUST_PLAY", ">>>>isHidden:\t\tlsCurrentExploList_FullPath__filenameFilterDepended: "+strFullPath);
            }
            else
            {
            	Logger.log("TAG_JUST_PLAY", ">>>>not Directory, not File, not Hidden:\t\tlsCurrentExploList_FullPath__filenameFilterDepended: "+strFullPath);
            }
        }
		Logger.log("TAG_JUST_PLAY", "========================lsExploList_FullPath--End========================");
    }
    
    /**
        Method   :   void goToParentFolder()
        Parameter:   None
        Return   :   None
        Description  :   This method for go to parent folder.
     */
    final void goToParentFolder()
    {
        // Only the path is changed and saved; the explorer list is not reloaded here.
        parentFullPath = FileListUtil.getParentPath(parentFullPath);
        currentFullPath = "";
        savePath();
    }
    
    /**
        Method   :   private void showEqualizerPopup()
        Parameter:   None
        Return   :   None
        Description  :   This private method shows the equalizer bands in the
        main layout if there is enough room, otherwise in a dialog.
     */
    private void showEqualizerPopup()
    {
    	// Without a current MediaPlayer there is no equalizer to show, so nothing happens.
    	if (MainService.getMediaPlayer() != null)
    	{
    		// Any earlier dialog is dismissed and dropped so at most one equalizer dialog exists.
    		if(equalizerDialog != null)
    		{
    			if(equalizerDialog.isShowing())
        			equalizerDialog.dismiss();
        		
    			equalizerDialog = null;
    		}
        	
        	// getDimension gives pixels, already scaled by the density.
        	int listViewItemHeight1 = (int)getResources().getDimension(R.dimen.listview_item_height);
        	
        	// The bands go inline only when the body is taller than eight item heights: with a 48
        	// px item that is more than 384 px; otherwise they open in a dialog.
        	if(bodyLayout.getHeight() > listViewItemHeight1 * 5 + (listViewItemHeight1 * 3))
        	{
        		int bandCount=getBandCount();
        		
        		// With more than three bands, the inline scroll area is capped at three item
        		// heights so the playlist keeps the rest of the space.
        		if(bandCount > 3)
            	{
            		equalizerScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
    	                    listViewItemHeight1 * 3));
            	}
            	
            	// The old band views are removed first, otherwise each call would append another
            	// full set of rows.
            	equalizerLayout.removeAllViews();
            	buildEqualizerBands(equalizerLayout);
        	}
        	else
        	{
        		equalizerDialog = new EqualizerDialog(this, buildEqualizerBands(new LinearLayout(this)));
        		equalizerDialog.show();
        	}
        }
    }

    /**
        Method   :   private int getBandCount()
        Parameter:   None
        Return   :   Integer <Number of Tone Equalizer band>
        Description  :   This private method gets the Number of
        Tone Equalizer band.
     */
    @SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private int getBandCount()
    {
    	int bandCount=0;
        // The same switch-on, read, switch-off sequence as buildEqualizerBands.
        MainService.getEqualizer().setEnabled(true);

        bandCount = MainService.getEqualizer().getNumberOfBands();

        MainService.getEqualizer().setEnabled(false);
        
        return bandCount;
    }
    
    /**
        Method   :   void addSelectedMedia()
        Parameter:   None
        Return   :   None
        Description  :   This method adds all selected media 
        files/folders to playlist.
     */
    final void addSelectedMedia()
    {
    	// The icon switch is queued first so the explorer shows the add animation while the
    	// entries are gathered.
    	refreshHandler.post(refreshTask);
    	
        // Only works with the explorer's file adapter; any other adapter leaves selectedIndices as
        // it was and queues nothing.
        if(explorerListView.getAdapter() instanceof FileListAdapterTp05c02)
		{
        	FileListAdapterTp05c02 listAdapter = (FileListAdapterTp05c02)explorerListView.getAdapter();
        	
            selectedIndices = new ArrayList();
            // Every position is checked, and the marked ones are stored in list order.
            for(int i = 0; i < explorerListView.getCount(); i++)
            {
                if(listAdapter.isSelected(i) == true)
                    selectedIndices.add(Integer.valueOf(i));
            }
            // With nothing marked, nothing is collected and no add task is queued.
            if(selectedIndices.size() > 0)
            {
            	Logger.log("TAG_JUST_PLAY", "========================job__addMedia--Begin========================");
                
                Logger.log("TAG_JUST_PLAY", ">>>>lsVwBody__FileExplorer.getCount(): "+explorerListView.getCount());
                Logger.log("TAG_JUST_PLAY", ">>>>lsTotalCk.size(): "+selectedIndices.size());
                
                collectSelectedMedia();
                
                Logger.log("TAG_JUST_PLAY", "========================job__addMedia--End========================");
            }
		}
    }
    
    /**
        Method   :   private void collectSelectedMedia()
        Parameter:   None
        Return   :   None
        Description  :   This private method collects all selected
        media files/folders to a list.
     */
    private void collectSelectedMedia()
    {
        // A fresh list replaces whatever was queued before, so each add starts from only the
        // current marks.
        pendingPaths = new ArrayList();
        for(int i = 0; i < selectedIndices.size(); i++)
        {
        	// The marked positions index the filtered lists, which only holds while the explorer
        	// list is still built from them.
        	String strFullPath__buff = filteredFullPaths.get(((Integer)selectedIndices.get(i)).intValue());
            String strNameExt__buff = filteredNames.get(((Integer)selectedIndices.get(i)).intValue());
            Logger.log("TAG_JUST_PLAY", ">>>>strFullPath__buff: "+strFullPath__buff);
            Logger.log("TAG_JUST_PLAY", ">>>>strNameExt__buff: "+strNameExt__buff);
            List ext = new ArrayList();
            // A marked folder is scanned with the filter matching filterIndex; indices 0 and 1
            // both take every supported audio type.
            if(FileListUtil.isDirectory(strFullPath__buff) == true)
            {
                switch(filterIndex)
                {
                	case 0:
                		scannedPaths = FileListUtil.getMediaListFromFolder(strFullPath__buff, new AudioFileFilter());
                    	break;
                	case 1:
                		scannedPaths = FileListUtil.getMediaListFromFolder(strFullPath__buff, new AudioFileFilter());
                    	break;
                	case 2:
                		scannedPaths = FileListUtil.getMediaListFromFolder(strFullPath__buff, new WavFileFilter());
                    	break;
                	case 3:
                		scannedPaths = FileListUtil.getMediaListFromFolder(strFullPath__buff, new Mp3FileFilter());
                    	break;
                	case 4:
                		scannedPaths = FileListUtil.getMediaListFromFolder(strFullPath__buff, new OggFileFilter());
                    	break;
                }
                
                pendingPaths.addAll(scannedPaths);
            }
            else
            if(FileListUtil.isFile(strFullPath__buff) == true)
            {
            	// A marked file passes only if its upper-case three-letter extension is in the
            	// list for the active filter: 0 and 1 allow WAV, MP3 and OGG.
            	switch(filterIndex)
                {
                	case 0:
                		ext.add("WAV");
                        ext.add("MP3");
                        ext.add("OGG");
                    	break;
                	case 1:
            			ext.add("WAV");
                        ext.add("MP3");
                        ext.add("OGG");
                    	break;
                	case 2:
                		ext.add("WAV");
                    	break;
                	case 3:
                		ext.add("MP3");
                    	break;
                	case 4:
                		ext.add("OGG");
                    	break;
                }
            	
            	if(ext.size() != 0)
                {
                	boolean condFlag = false;
                	String extension = getFileExtension(strNameExt__buff);
                	for(String ix : (List<String>)ext)
                    {
                        if(extension.equals(ix))
                        {
                            condFlag = true;
                        }
                    }
                	
                	if(condFlag == true)
                	{
                		// The file's info comes back as a list and is appended whole, just like a
                		// folder's scan.
                		scannedPaths = FileListUtil.getCurrentMediaInfo(strFullPath__buff);
                		
                		pendingPaths.addAll(scannedPaths);
                	}
                }
            }
        }
        
        // selectionHandler was created on the thread that built the activity, so the add task runs
        // on that thread's queue even when this method runs on another thread.
        selectionHandler.post(selectionTask);
    }
    
    /**
        Method   :   void updateAddMediaIcons()
        Parameter:   None
        Return   :   None
        Description  :   This method sets the "Add Media" icon animation
        set of the file explorer list.
     */
    final void updateAddMediaIcons()
    {  
    	// The icon update is stopped before the frame lists are swapped and restarted after, so it
    	// never runs with a mix of old and new sets.
    	explorerListView.cancelIconUpdate();
        
    	explorerListView.setLs_ic_animaddmedia_folder(addFolderIcons);
        explorerListView.setLs_ic_animaddmedia_file_wav(addWavIcons);
        explorerListView.setLs_ic_animaddmedia_file_mp3(addMp3Icons);
        explorerListView.setLs_ic_animaddmedia_file_ogg(addOggIcons);
        
        explorerListView.restartIconUpdate();
    }
    
    /**
        Method   :   private void showPlaybackNotification()
        Parameter:   None
        Return   :   None
        Description  :   This method shows a notification bar.
     */
    private void showPlaybackNotification()
    {
        String statusText__buff = "";
        if(statusText.length() > 0)
            statusText__buff = statusText;
        
        String line1 = "";
        String subText1 = "";
        String subText__buff = "";
        
        // A track line is added only after the status has left its welcome text and the playlist
        // has entries; otherwise the notification carries just the app name and status.
        if(!statusText__buff.equals("Welcome :)") && playlistSize > 0)
        {
            line1= "File Path: "+(String)getPlaylistPaths().get(getEffectiveIndex());
            if(getPlaylistView().getAdapter() instanceof FileListAdapterTp05b02)
    		{
            	FileListAdapterTp05b02 listAdapter = (FileListAdapterTp05b02)getPlaylistView().getAdapter();
            	
    			// The description comes from the playlist adapter when it holds rows; otherwise a
    			// throwaway player is prepared to read the track length.
    			if(listAdapter.getCount() > 0)
    			{
    				subText__buff = listAdapter.getDescription(getEffectiveIndex());
    			}
    			else
    			{
                    MediaPlayer mediaPlayerTemp = new MediaPlayer();
                    
                    mediaPlayerTemp.reset();
                    
                    try
                    {
                        mediaPlayerTemp.setDataSource((String)getPlaylistPaths().get(getEffectiveIndex()));
                    }
                    catch(IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }
                    catch(SecurityException e)
                    {
                        e.printStackTrace();
                    }
                    catch(IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                    
                    mediaPlayerTemp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    
                    // Only a prepared player knows the duration.
                    int duration_buff = 0;
                    try
                    {
                        mediaPlayerTemp.prepare();
                        duration_buff = mediaPlayerTemp.getDuration();
                    }
                    catch(IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                    
                    
                    subText__buff = TimeFormatter.formatTime(duration_buff);
                    
                    // The temporary player is stopped if playing and always released, so only the
                    // player in MainService stays alive.
                    if(mediaPlayerTemp != null)
                    {
                        if(mediaPlayerTemp.isPlaying())
                            mediaPlayerTemp.stop();
                        
                        mediaPlayerTemp.release();
                    }
    			}
    		}
        }

        // Id 1 is used on every call, so each call replaces the earlier notification. The number
        // shown is effectiveIndex + 1: playlist index 0 shows as "1".
        NotificationHelper.showNotification(1, this, NotificationHelper.buildNotification(this, HomeActivity.class,
                R.layout.notifi, R.id.imgVwNotifiIcon__liLayout__notifi,
                R.drawable.ic_stat_notify_normal, R.id.txVwTitle__liLayout__notifi,
                R.id.txVwText__liLayout__notifi, R.id.txVwSubText__liLayout__notifi,
                R.id.txVwExtendedTitle__liLayout__notifi, R.id.txVwExtendedText__liLayout__notifi,
                R.id.txVwExtendedSubText__liLayout__notifi,
                getResources().getString(R.string.app_name), statusText__buff, line1,
                Integer.toString(getEffectiveIndex() + 1), subText__buff, subText1,
                R.id.imgBtnCtrlIcon1__liLayout__notifi, R.id.imgBtnCtrlIcon2__liLayout__notifi,
                R.id.imgBtnCtrlIcon3__liLayout__notifi));
    }
    
    // Reads the command passed by the notification, if any.
    private void readNotifyCommand()
    {
    	Intent myIntent__buff = getIntent();

        // The command is read only when the launching intent carries extras.
        if(myIntent__buff.getExtras() != null)
        {
        	notifyCommand = myIntent__buff.getExtras().getString("KEY_Notifi_Command");
            
            notifyCommand.equals("KEY_Notifi_Command__NotifiClicked");
        }
    }
    
    /**
        Method   :   private void registerCommandReceiver()
        Parameter:   None
        Return   :   None
        Description  :   This private method registers command receiver.
     */
    private void registerCommandReceiver()
    {
    	IntentFilter commandFilter = new IntentFilter();
    	
    	commandFilter.addAction("INTENT__ACTION__ALL_ACTIVITY__FORCED_CLOSE_ALL");
    	commandFilter.addAction("INTENT__ACTION__HOME_ACTIVITY__FORCED_CLOSE");
        
        // Registered with the local broadcast manager, so only broadcasts sent within the app
        // reach it; onPause balances this with unregisterCommandReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(commandReceiver, commandFilter);
    }
    
    /**
        Method   :   private void unregisterCommandReceiver()
        Parameter:   None
        Return   :   None
        Description  :   This private method unregisters command receiver.
     */
    private void unregisterCommandReceiver()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
    }
    
    /**
        Method   :   final void onFileTap(int currentFileIndex, View v)
        Parameter:   Parameter at index - 0: int currentFileIndex;
                     Parameter at index - 1: View v;
        Return   :   None
        Description  :   This method starts adding media when the tapped
        item is selected.
     */
    final void onFileTap(int currentFileIndex, View v)
    {
        singleTapIndex = currentFileIndex;

        // The add task starts only when the tapped entry is already marked; each such tap starts a
        // new Thread.
        if(explorerListView.getAdapter() instanceof FileListAdapterTp05c02
        		&& ((FileListAdapterTp05c02)explorerListView.getAdapter()).isSelected(singleTapIndex) == true)
		{
			new Thread(addTask).start();
		}
    }
    
    /**
        Method   :   final void onFileSingleTap(int currentFileIndex, View v)
        Parameter:   Parameter at index - 0: int currentFileIndex;
        Parameter at index - 1: View v;
        Return   :   None
        Description  :   This method for on single tap on the List view items.
     */
    final void onFileSingleTap(int currentFileIndex, View v)
    {
        singleTapIndex = currentFileIndex;
        
    	List ext = new ArrayList();
    	
    	boolean condFlag = false;
    	
		// With filter 0 the list can hold any file, so a file is marked only if its extension is
		// WAV, MP3 or OGG and other files get a toast; folders are always marked.
		switch(filterIndex)
		{
			case 0:
				{
					Logger.log("TAG_JUST_PLAY", ">>>>job__lsVwBody__FileExplorer__onSingleTapText>>>>fullPath__buff: "+filteredFullPaths.get(singleTapIndex));
					if(FileListUtil.isDirectory(filteredFullPaths.get(singleTapIndex)) == true)
                    {
                		condFlag = true;
                    }
					else
                    if(FileListUtil.isFile(filteredFullPaths.get(singleTapIndex)) == true)
                    {
                        ext.add("WAV");
                        ext.add("MP3");
                        ext.add("OGG");

                        boolean condFlag__buff = false;
                        String extension = getFileExtension(filteredNames.get(singleTapIndex));
                        for(String ix : (List<String>)ext)
                        {
                            if(extension.equals(ix))
                            {
                                condFlag__buff = true;
                            }
                        }

                        if(condFlag__buff == true)
                        	condFlag = true;
                        else
                        {
                        	MainService.toast.showMessage("Sorry, This file type is not currently support!");
                        }
                    }
				}
				break;
			// Filters 1 to 4 already list only folders and matching files, so every entry may be
			// marked.
			case 1:
			case 2:
			case 3:
			case 4:
				{
					condFlag = true;
				}
				break;
		}
		
        if(condFlag == true)
        {
        	// The explorer list applies the selection by the mode set in refreshFileExplorerList.
        	explorerListView.selectByMode(singleTapIndex);
        }
    }
    
    /**
        Method   :   final void onFileDoubleTap(int currentFileIndex, View v)
        Parameter:   Parameter at index - 0: int currentFileIndex;
                     Parameter at index - 1: View v;
        Return   :   None
        Description  :   This method opens the folder double-tapped
        on the List view.
     */
    final void onFileDoubleTap(int currentFileIndex, View v)
    {
        singleTapIndex = currentFileIndex;
        
        String path__buff = filteredFullPaths.get(singleTapIndex);
        
        Logger.log("TAG_JUST_PLAY", ">>>>job__lsVwBody__FileExplorer__onDoubleTapText>>>>currentFileIndex: "+singleTapIndex);
        Logger.log("TAG_JUST_PLAY", ">>>>job__lsVwBody__FileExplorer__onDoubleTapText>>>>path__buff: "+path__buff);
        Logger.log("TAG_JUST_PLAY", ">>>>job__lsVwBody__FileExplorer__onDoubleTapText>>>>isDirectory: isDirectory: "+Boolean.toString(FileListUtil.isDirectory(path__buff)));
        
		// Only a folder is opened: the path is saved and the listing reloaded. A file just gets a
		// toast.
		if(FileListUtil.isDirectory(path__buff) == true)
        {
			parentFullPath = path__buff;
	        currentFullPath = "";
	        savePath();

	        openFileExplorer();
        }
		else
		{
			MainService.toast.showMessage("Please double-tap on a folder to open!");
		}
    }
    
    /**
        Method   :   public void seekNearEnd()
        Parameter:   None
        Return   :   None
        Description  :   This method plays the previous track and seeks
        to 1 second less than the end of the stream.
     */
    public void seekNearEnd()
    {
        // playPrevious loads the previous track, wrapping from the first to the last, before it is
        // started and seeked near its end.
        playPrevious();

        trackStopped = false;
        trackPlaying = true;

        startPlayback(true);

        showToast(0);
        
        // Stopping and then starting the marquee restarts the scroll with the new track's title.
        stopMediaNameMarquee();
        
        startMediaNameMarquee();

        // Stops one second before the end: a duration of 180000 ms seeks to 179000.
        currentPosition = duration - 1000;

        // One seek: the player reports its target while it seeks, and a target below 0 (a track
        // shorter than a second) lands on the start.
        MainService.getMediaPlayer().seekTo(currentPosition);
    }
    
    /**
        Method   :   public void seekToEnd()
        Parameter:   None
        Return   :   None
        Description  :   This method plays the previous track muted, pauses it
        and seeks exactly to the end of the stream.
     */
    public void seekToEnd()
    {
        playPrevious();
        
        // The track is muted while it is started and paused so that short start is not heard; it
        // is unmuted after the pause.
        MainService.volumeController.mute(false, getResources().getString(R.string.menuitem_settings__sound__volume_off));

        trackStopped = false;
        trackPlaying = true;

        startPlayback(false);

        showToast(0);

        stopMediaNameMarquee();
        
        startMediaNameMarquee();

        // trackPlaying is flipped back to false to match the pause that follows.
        trackPlaying = !trackPlaying;
        
        pausePlayback(true);
        
        MainService.volumeController.unmute(false, getResources().getString(R.string.menuitem_settings__sound__volume_on));
        
        // Seeks to the exact length, leaving the paused track at its very end.
        currentPosition = duration;

        MainService.getMediaPlayer().seekTo(currentPosition);
    }
    
    /**
        Method   :   public void seekForwardStep()
        Parameter:   None
        Return   :   None
        Description  :   This method seeks some seconds ahead.
     */
    public void seekForwardStep()
    {
        currentPosition = currentPosition + seekStepMs;
        // Clamped to the track length: at 178000 of 180000 ms a five-second step gives 183000,
        // which becomes 180000.
        if(currentPosition > duration)
            currentPosition = duration;

        seekToPosition();
    }
    
    /**
        Method   :   public void seekBackwardStep()
        Parameter:   None
        Return   :   None
        Description  :   This method seeks some seconds backwards.
     */
    public void seekBackwardStep()
    {
        currentPosition = currentPosition - seekStepMs;
        // Clamped at the start: 3000 - 5000 gives -2000, which becomes 0, and seekToPositionPaused
        // can then set reachedStart.
        if(currentPosition < 0)
            currentPosition = 0;
        
        seekToPositionPaused();
    }
    
    /**
        Method   :   public void seekToPosition()
        Parameter:   None
        Return   :   None
        Description  :   This method seeks to the current position.
     */
    public void seekToPosition()
    {
        // Both branches issue the same seek; trackPlaying does not change the call.
        if(trackPlaying)
        {
            MainService.getMediaPlayer().seekTo(currentPosition);
        }
        else
        {
            MainService.getMediaPlayer().seekTo(currentPosition);
        }
    }
    
    /**
        Method   :   public void seekToPositionPaused()
        Parameter:   None
        Return   :   None
        Description  :   This method seeks to the current position and marks
        when the start has been reached.
     */
    public void seekToPositionPaused()
    {
        if(trackPlaying)
        {
            MainService.getMediaPlayer().seekTo(currentPosition);
            
            // reachedStart is set only when the track plays and the target is exactly 0; a paused
            // seek to 0 leaves it unchanged.
            if(currentPosition == 0)
            {
            	reachedStart = true;
            }
            return;
        }

        MainService.getMediaPlayer().seekTo(currentPosition);
    }
    
    /**
        Method   :   public void playNext()
        Parameter:   None
        Return   :   None
        Description  :   This method loads the next track.
     */
    public void playNext()
    {
    	// The old player and effects are released first; loadCurrentTrack releases again, which
    	// then finds no player.
    	releasePlayer();

        if(shuffleEnabled)
        {
        	// The walk covers shuffleBase..shuffleBase+playlistSize-1, and positions past the end
        	// wrap by subtracting playlistSize. With 5 tracks and base 3, positions 3, 4, 5, 6 and
        	// 7 read order entries 3, 4, 0, 1 and 2; after 7 the next step returns to 3.
        	if(shuffleIndex < playlistSize - 1 + shuffleBase)
        	{
        		shuffleIndex++;
        		
        		if(shuffleIndex < playlistSize)
        			effectiveIndex = (Integer)shuffleOrder.get(shuffleIndex);
        		else
        		if(shuffleIndex >= playlistSize)
        			effectiveIndex = (Integer)shuffleOrder.get(shuffleIndex - playlistSize);
        	}
        	else
        	{
        		shuffleIndex = shuffleBase;
        		
        		effectiveIndex = (Integer)shuffleOrder.get(shuffleIndex);
        	}
        }
        else
        {
        	// Without shuffle the order is sequential and wraps from the last track to 0.
        	if(mediaIndex < playlistSize - 1)
            {
            	mediaIndex++;
            	effectiveIndex = mediaIndex;
            }
            else
            {
            	mediaIndex = 0;
            	effectiveIndex = mediaIndex;
            }
        }
        
        // false keeps the play button image as it is; the callers decide whether to start
        // playback.
        loadCurrentTrack(false);
        
        Logger.log("TAG_JUST_PLAY",
                "###(currentEffectiveMediaIndex + 1) = " + (effectiveIndex + 1));
        // Tells the playlist view which row is now the current track.
        getPlaylistView().setCurrentEffectiveMediaIndex__dummie(effectiveIndex);
    }
    
    /**
        Method   :   public void playPrevious()
        Parameter:   None
        Return   :   None
        Description  :   This method loads the previous track.
     */
    public void playPrevious()
    {
    	releasePlayer();

        if(shuffleEnabled)
        {
        	// The reverse walk: below shuffleBase it jumps to the end of the cycle. With 5 tracks
        	// and base 3, position 3 goes to 7, which reads order entry 2.
        	if(shuffleIndex > shuffleBase)
        	{
        		shuffleIndex--;
        		
        		if(shuffleIndex < playlistSize)
                    effectiveIndex = (Integer)shuffleOrder.get(shuffleIndex);
                else
                if(shuffleIndex >= playlistSize)
                    effectiveIndex = (Integer)shuffleOrder.get(shuffleIndex - playlistSize);
        	}
        	else
        	{
        		shuffleIndex = playlistSize - 1 + shuffleBase;
        		
        		if(shuffleIndex < playlistSize)
                    effectiveIndex = (Integer)shuffleOrder.get(shuffleIndex);
                else
                    effectiveIndex = (Integer)shuffleOrder.get(shuffleIndex - playlistSize);
        	}
        }
        else
        {
        	// Without shuffle it wraps from 0 to the last track.
        	if(mediaIndex > 0)
            {
            	mediaIndex--;
            	effectiveIndex = mediaIndex;
            }
            else
            {
            	mediaIndex = playlistSize - 1;
                effectiveIndex = mediaIndex;
            }
        }
        
        loadCurrentTrack(false);
        
        Logger.log("TAG_JUST_PLAY",
                "###(currentEffectiveMediaIndex + 1) = " + (effectiveIndex + 1));
        getPlaylistView().setCurrentEffectiveMediaIndex__dummie(effectiveIndex);
    }
    
    /**
        Method   :   public void shuffleMediaIndices()
        Parameter:   None
        Return   :   None
        Description  :   This public method for shuffle the playlist media items.
     */
    public void shuffleMediaIndices()
    {
    	// An empty playlist gets an empty order, which findShufflePosition then never reads.
    	if(playlistSize < 1)
        {
            shuffleOrder = new ArrayList();
            return;
        }
        
        // The first call builds the identity order 0..playlistSize-1 before it is shuffled.
        if(!shuffleInitialized)
        {
        	shuffleInitialized = true;
        	
            shuffleOrder = new ArrayList(playlistSize);
            for(int i = 0; i < playlistSize; i++)
            {
            	shuffleOrder.add(Integer.valueOf(i));
            }
        }
        
        // The order is rebuilt whenever the playlist size has changed, so it never holds indices
        // from an older size.
        if(shuffleOrder.size() != playlistSize)
        {
        	shuffleOrder = new ArrayList(playlistSize);
        	for(int i = 0; i < playlistSize; i++)
            {
            	shuffleOrder.add(Integer.valueOf(i));
            }
        }

        // Collections.shuffle permutes in place; when the size is unchanged the current order is
        // reshuffled, not rebuilt.
        Collections.shuffle(shuffleOrder);

        Logger.log("TAG_JUST_PLAY",
                "lsShuffleMediaIndex--Begin--------------------------------");
        for(int i = 0; i < playlistSize; i++)
            Logger.log("TAG_JUST_PLAY", i + ": " + shuffleOrder.get(i));
        Logger.log("TAG_JUST_PLAY",
                "lsShuffleMediaIndex--End--------------------------------");
    }
    
    /**
        Method   :   public void updateShuffleIndex()
        Parameter:   None
        Return   :   None
        Description  :   This public method updates shuffle array index.
     */
    public void updateShuffleIndex()
    {
    	if(playlistSize < 1)
        {
            shuffleIndex = 0;
            shuffleBase = shuffleIndex;
            return;
        }

    	// findShufflePosition returns -1 when effectiveIndex is not in the order, and that value
    	// is then stored in both fields.
    	shuffleIndex = findShufflePosition(effectiveIndex);
        shuffleBase = shuffleIndex;
    }
    
    /**
        Method   :   public void updateRepeatMode()
        Parameter:   None
        Return   :   None
        Description  :   This public method updates repeat and loop mode.
     */
    public void updateRepeatMode()
    {
    	// Only mode 2 sets looping on the player; modes 0, 1 and 3 differ here only in their toast
    	// and icon, and modes 1 and 3 are told apart elsewhere.
    	switch(repeatMode)
        {
            case 0:
                MainService.toast.showMessage(getResources().getString(R.string.REPEAT_NONE));
                repeatButton.setImageResource(R.drawable.selector_btn_repeat_none);
                if(MainService.getMediaPlayer() != null)
                    MainService.getMediaPlayer().setLooping(false);
                break;
            case 1:
                MainService.toast.showMessage(getResources().getString(R.string.REPEAT_ALL));
                repeatButton.setImageResource(R.drawable.selector_btn_repeat_all);
                if(MainService.getMediaPlayer() != null)
                    MainService.getMediaPlayer().setLooping(false);
                break;
            case 2:
                MainService.toast.showMessage(getResources().getString(R.string.REPEAT_TRACK));
                repeatButton.setImageResource(R.drawable.selector_btn_repeat_track);
                if(MainService.getMediaPlayer() != null)
                    MainService.getMediaPlayer().setLooping(true);
                break;
            case 3:
                MainService.toast.showMessage(getResources().getString(R.string.REPEAT_TRACK_ONETIME));
                repeatButton.setImageResource(R.drawable.selector_btn_repeat_track_onetime);
                if(MainService.getMediaPlayer() != null)
                    MainService.getMediaPlayer().setLooping(false);
                break;
        }
    }
    
    /**
        Method   :   public void cyclePlayerSections()
        Parameter:   None
        Return   :   None
        Description  :   This public method hides the player sections one
        after the other and shows all of them again after the last one.
     */
    public void cyclePlayerSections()
    {
    	// The counter runs 0 to 5 and wraps. Each step hides one more section: 1 control row 2, 2
    	// the times, 3 the seek bar, 4 repeat and shuffle, 5 control row 1; 0 shows all again.
    	layoutMode++;
        if(layoutMode == 6)
        {
            layoutMode = 0;
        }
    	
    	switch(layoutMode)
    	{
    		case 0:
    		{
                durationLayout.setVisibility(View.VISIBLE);
                durationSeekLayout.setVisibility(View.VISIBLE);
                repeatShuffleLayout.setVisibility(View.VISIBLE);
                controlsPortion1Layout.setVisibility(View.VISIBLE);
                controlsPortion2Layout.setVisibility(View.VISIBLE);
                
                break;
    		}
    		case 1:
            {
                controlsPortion2Layout.setVisibility(View.GONE);
            	
                break;
            }
    		case 2:
    		{
                durationLayout.setVisibility(View.GONE);
                
                break;
    		}
    		case 3:
    		{
                durationSeekLayout.setVisibility(View.GONE);
                
                break;
    		}
    		case 4:
    		{
                repeatShuffleLayout.setVisibility(View.GONE);
                
                break;
    		}
    		case 5:
    		{
    			controlsPortion1Layout.setVisibility(View.GONE);
                
                break;
    		}
    	}
    }
    
    /**
        Method   :   public void buildStatusText()
        Parameter:   None
        Return   :   None
        Description  :   This public method builds up the status text to be displayed.
     */
    public void buildStatusText()
    {
        // Numbers the title from one: effectiveIndex 2 with the title "Song" gives "3) Song".
        statusText = (new StringBuilder(String.valueOf(effectiveIndex + 1))).append(") ").append(currentTitle).toString();
    }
    
    /**
        Method   :   public void refreshNowPlayingInfo()
        Parameter:   None
        Return   :   None
        Description  :   This public method refreshes the headers label in general.
     */
    public void refreshNowPlayingInfo()
    {
        buildStatusText();
        
        separatorText.setText(getResources().getString(R.string.sep_appname__dash));
        
        mediaNameText.setText(statusText);
        
        // Every header refresh also reposts the notification, so it follows the track shown.
        showPlaybackNotification();
    }
    
    /**
        Method   :   public void startMediaNameMarquee()
        Parameter:   None
        Return   :   None
        Description  :   This public method refreshes the media name and starts its marquee.
     */
    public void startMediaNameMarquee()
    {
        mediaNameMarqueeRunning = true;
        
        // Any queued run is removed first, so repeated calls keep one pending marquee task.
        mediaNameMarqueeHandler.removeCallbacks(mediaNameMarqueeTask);
        
        mediaNameText.stop();
        
        refreshNowPlayingInfo();
        
        mediaNameMarqueeHandler.postDelayed(mediaNameMarqueeTask, mediaNameMarqueeDelayMs);
    }
    
    /**
        Method   :   public void stopMediaNameMarquee()
        Parameter:   None
        Return   :   None
        Description  :   This public method stops the media name marquee.
     */
    public void stopMediaNameMarquee()
    {
        mediaNameMarqueeRunning = false;

        mediaNameMarqueeHandler.removeCallbacks(mediaNameMarqueeTask);

        mediaNameText.stop();
    }
    
    /**
        Method   :   public void attachEqualizer()
        Parameter:   None
        Return   :   None
        Description  :   This public method attaches an equalizer to the
        current media player session.
     */
    @SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void attachEqualizer()
    {
        // Needs the equalizer option on, a current player and platform level 9 or higher, where
        // android.media.audiofx exists.
        if (equalizerEnabled == true && MainService.getMediaPlayer() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            // A new equalizer is bound to the current player's audio session, so one is made for
            // every prepared track; showEqualizerPopup then rebuilds the band controls for it.
            MainService.setEqualizer(EqualizerHelper.createEqualizer(0, MainService.getMediaPlayer().getAudioSessionId()));

            showEqualizerPopup();
        }
    }
    
    /**
        Method   :   public void attachVisualizer()
        Parameter:   None
        Return   :   None
        Description  :   This public method attaches a visualizer to the
        current media player session.
     */
    @SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void attachVisualizer()
    {
        if (visualizerEnabled == true && MainService.getMediaPlayer() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            // The capture rate passed is half of Visualizer.getMaxCaptureRate(), which is given in
            // milliHertz.
            MainService.setVisualizer(VisualizerHelper.createVisualizer(MainService.getMediaPlayer().getAudioSessionId(),
            		new VisualizerCaptureListener(this), Visualizer.getMaxCaptureRate() / 2, true, false));
        }
    }
    
    /**
        Method   :   public void updateEqualizerState()
        Parameter:   None
        Return   :   None
        Description  :   This public method updates the equalizer state.
     */
    public void updateEqualizerState()
    {
    	if (equalizerEnabled == true && MainService.getMediaPlayer() != null && MainService.getEqualizer() != null)
    	{
    		// The equalizer is active only while the player plays; this is called from onPause and
    		// onResume.
    		if(MainService.getMediaPlayer().isPlaying())
    		{
    			EqualizerHelper.setEqualizerEnabled(MainService.getEqualizer(), true);
    		}
    		else
    		{
    			EqualizerHelper.setEqualizerEnabled(MainService.getEqualizer(), false);
    		}
    	}
    }
    
    /**
        Method   :   public void updateVisualizerState()
        Parameter:   None
        Return   :   None
        Description  :   This public method enables or disables the visualizer
        and updates the background image accordingly.
     */
    public void updateVisualizerState()
    {
    	if (visualizerEnabled == true && MainService.getMediaPlayer() != null && MainService.getVisualizer() != null)
    	{
    		// While a track plays, the background shows a bitmap from the waveform view; otherwise
    		// it shows the transparent image and the visualizer is switched off.
    		if(MainService.getMediaPlayer().isPlaying())
    		{
    			VisualizerHelper.setVisualizerEnabled(MainService.getVisualizer(), true);
    			
    			backgroundImage.setImageBitmap(BitmapHelper.getVisualizerBitmap(visualizerRenderer));
    		}
    		else
    		{
    			backgroundImage.setImageResource(R.drawable.img_transparent);
    			
    			VisualizerHelper.setVisualizerEnabled(MainService.getVisualizer(), false);
    		}
    	}
    }

    /**
        Method   :   public void savePreferences()
        Parameter:   None
        Return   :   None
        Description  :   This public method saves preferences.
     */
    public void savePreferences()
    {
        // Volume first, then the explorer paths; each is committed on its own.
        saveVolume();
        
        savePath();
    }
    
    /**
        Method   :   public void restorePreferences()
        Parameter:   None
        Return   :   None
        Description  :   This public method restores preferences.
     */
    public void restorePreferences()
    {
        // Both flags start true and no method in this class changes them.
        if(restoreVolumeOnResume)
            restoreVolume();
        
        if(restorePathOnResume)
            restorePath();
    }
    
    /**
        Method   :   public void saveVolume()
        Parameter:   None
        Return   :   None
        Description  :   This public method saves only the volume setting.
     */
    public void saveVolume()
    {
        // The level is written and committed at once, so a later restoreVolume reads it back.
        MainService.preferences.getEditor().putInt("KEY_VOL", MainService.volumeController.getVolumeLevel());
        MainService.preferences.getEditor().commit();
        Logger.log("TAG_JUST_PLAY",
                "saveSettings_Sound>>>>shPrefSettingsEditor.putInt(Const.KEY_VOL, vol_mono_saved)>>>>vol_mono_saved: "
                        + MainService.volumeController.getVolumeLevel());
    }
    
    /**
        Method   :   public void restoreVolume()
        Parameter:   None
        Return   :   None
        Description  :   This public method restores only the volume setting.
     */
    public void restoreVolume()
    {
        // With no saved value the level starts at half the maximum: a maximum of 15 gives 7.
        MainService.volumeController.setVolume(MainService.preferences.getPreferences().getInt("KEY_VOL",
                MainService.volumeController.getMaxLevel() / 2), false);
        Logger.log("TAG_JUST_PLAY",
                "restoreSettings_Sound>>>>vol_mono_saved = shPrefSettings.getInt(Const.KEY_VOL, vol_mono_Max / 2)>>>>vol_mono_saved: "
                        + MainService.volumeController.getVolumeLevel());

        MainService.volumeController.syncVolumeFromSystem();
    }
    
    /**
        Method   :   public void savePath()
        Parameter:   None
        Return   :   None
        Description  :   This public method saves path setting.
     */
    public void savePath()
    {
        // Both keys are written and then committed together.
        MainService.preferences.getEditor().putString("KEY_PARENT_FULLPATH", parentFullPath);
        MainService.preferences.getEditor().putString("KEY_CURRENT_FULLPATH", currentFullPath);
        
        MainService.preferences.getEditor().commit();
        Logger.log("TAG_JUST_PLAY",
                "savePath>>>>shPrefSettingsEditor.putString(Const.KEY_PARENT_FULLPATH, parentFullPath)>>>>parentFullPath: "
                        + parentFullPath);
        Logger.log("TAG_JUST_PLAY",
                "savePath>>>>shPrefSettingsEditor.putString(Const.KEY_CURRENT_FULLPATH, currentFullPath)>>>>currentFullPath: "
                        + currentFullPath);
    }
    
    /**
     * Reads both explorer paths back from preferences, falling back to StoragePaths.separator for
     * a key that was never saved. A saved empty parent is replaced by that separator and clears
     * currentFullPath.
     */
    public void restorePath()
    {
    	parentFullPath = MainService.preferences.getPreferences().getString(
                "KEY_PARENT_FULLPATH", StoragePaths.separator);            
        currentFullPath = MainService.preferences.getPreferences().getString(
                "KEY_CURRENT_FULLPATH", StoragePaths.separator);
        Logger.log("TAG_JUST_PLAY",
                "restorePath>>>>parentFullPath = shPrefSettings.getString(Const.KEY_PARENT_FULLPATH, Const.PATH_ROOT)>>>>parentFullPath: "
                        + parentFullPath);
        Logger.log("TAG_JUST_PLAY",
                "restorePath>>>>currentFullPath = shPrefSettings.getString(Const.KEY_CURRENT_FULLPATH, Const.PATH_ROOT)>>>>currentFullPath: "
                        + currentFullPath);

        if(parentFullPath.equals(""))
        {
            Logger.log("TAG_JUST_PLAY", ">>>>**********correct parentFullPath");
            parentFullPath = StoragePaths.separator;
            currentFullPath = "";
        }

        Logger.log("TAG_JUST_PLAY",
                "restorePath>>>>parentFullPath = shPrefSettings.getString(Const.KEY_PARENT_FULLPATH, Const.PATH_ROOT)>>>>parentFullPath: "
                        + parentFullPath);
        Logger.log("TAG_JUST_PLAY",
                "restorePath>>>>currentFullPath = shPrefSettings.getString(Const.KEY_CURRENT_FULLPATH, Const.PATH_ROOT)>>>>currentFullPath: "
                        + currentFullPath);
    }
    
    /**
        Method   :   public int findShufflePosition(int position)
        Parameter:   Parameter at index - 0: position;
        Return   :   index <Integer.>
        Description  :   This public method gets the position of a media
        index in the shuffle order, or -1.
     */
    public int findShufflePosition(int position)
    {
    	// Linear search over the first playlistSize entries, which requires shuffleOrder to hold
    	// that many. With order [2, 0, 1], position 0 is found at index 1.
    	for(int i = 0; i < playlistSize; i++)
            if(position == ((Integer)shuffleOrder.get(i)).intValue())
                return i;

        return -1;
    }
    
    /**
        Method   :   public int measureMaxWidth(Context context, Adapter listAdapter, ListView listVw)
        Parameter:   Parameter at index - 0: Context context;
                     Parameter at index - 1: Adapter listAdapter;
                     Parameter at index - 2: ListView listVw;
        Return   :   maxWidth <Integer.>
        Description  :   This public method retrieves the maximum width of the list items.
     */
    public int measureMaxWidth(Context context, Adapter listAdapter, ListView listVw)
    {
        View listItem = null;
        
        int maxWidth = 0;
        
        int adapterCount = listAdapter.getCount();

        for (int i = 0; i < adapterCount; i++)
        {
            // The view returned for one item is passed back as the reusable view for the next, so
            // only one row view is built.
            listItem = listAdapter.getView(i, listItem, listVw);

            // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
            // width. Widths 120, 180 and 150 give 180.
            listItem.measure(0, 0);
            int listItemWidth = listItem.getMeasuredWidth(); 

            if(maxWidth < listItemWidth)
            	maxWidth = listItemWidth;
        }

        return maxWidth;
    }
    
    /**
        Method   :   public String getFileExtension(String fileNameExt)
        Parameter:   Parameter at index - 0: String fileNameExt;
        Return   :   ext <String>: Extension of the file, in uppercase.
        Description  :   This public method gets the three-letter extension of the file.
     */
    public String getFileExtension(String fileNameExt)
    {
    	String ext="";
    	
        // Names shorter than five characters get "".
        if (fileNameExt.length() < 5)
            return ext;

        String fileNameExt_buff01 = new String(fileNameExt.substring(
                fileNameExt.length() - 4, fileNameExt.length() - 3)).intern();
        
        // Only a dot fourth from the end counts, so only three-letter extensions are found:
        // "song.mp3" yields "MP3", while "a.flac" has 'f' there and yields "".
        if (!fileNameExt_buff01.equals("."))
            return ext;

        String fileNameExt_buff02 = new String(fileNameExt.substring(
                fileNameExt.length() - 3, fileNameExt.length())).intern();

        // Locale.US keeps the upper-casing the same on every device locale, so the comparisons
        // with "WAV", "MP3" and "OGG" hold.
        fileNameExt_buff02 = fileNameExt_buff02.toUpperCase(Locale.US).intern();

        ext = fileNameExt_buff02;
        return ext;
    }
    
    /**
        Method   :   public void onPlaylistMoved(int moveFromPosition, int moveToPosition)
        Parameter:   Parameter at index - 0: int moveFromPosition;
                     Parameter at index - 1: int moveToPosition;
        Return   :   None
        Description  :   This public method gets the new playing index after an item of the list was moved.
     */
    public void onPlaylistMoved(int moveFromPosition, int moveToPosition)
    {
        Logger.log("TAG_JUST_PLAY", "================================================");
        
        Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>from: " + moveFromPosition);
        Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>to: " + moveToPosition);
        
        Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>currentEffectiveMediaIndex: " + effectiveIndex);

        // The playing index changes only when it lies within the moved range, ends included.
        if(moveFromPosition <= effectiveIndex && effectiveIndex <= moveToPosition
                || moveToPosition <= effectiveIndex && effectiveIndex <= moveFromPosition)
        {
            if(moveFromPosition == moveToPosition)
            {
            	Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>rearrangeMediaIndex--portion1");
            }
            else
            {
            	Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>rearrangeMediaIndex--portion2");
            	
            	// The moved row was the one playing, so it follows the row to its new place.
            	if(effectiveIndex == moveFromPosition)
                {
            		Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>rearrangeMediaIndex--portion2.1");
            		
            		effectiveIndex = moveToPosition;
                }
                else
                if(moveFromPosition < effectiveIndex && effectiveIndex <= moveToPosition)
                {
                	Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>rearrangeMediaIndex--portion02.2");
                	
                	effectiveIndex = effectiveIndex - 1;
        
                    if(effectiveIndex < 0)
                        effectiveIndex = 0;
                }
                else
                if(moveFromPosition > effectiveIndex && effectiveIndex >= moveToPosition)
                {
                	Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>rearrangeMediaIndex--portion2.3");

                	effectiveIndex = effectiveIndex + 1;

                    if(effectiveIndex > playlistSize - 1)
                    	effectiveIndex = playlistSize - 1;
                }
            	
            	// With shuffle the new index's shuffle position becomes the base; otherwise the
            	// sequential index follows it.
            	if(shuffleEnabled)
                {
                	updateShuffleIndex();
                }
                else
                {
                	mediaIndex = effectiveIndex;
                }
            }
        }
        
        Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>currentEffectiveMediaIndex: " + effectiveIndex);
        Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>currentMediaIndex: " + mediaIndex);
        Logger.log("TAG_JUST_PLAY", "findNewPlayingIndex>>>>currentShuffleMediaIndex: " + shuffleIndex);
        
        Logger.log("TAG_JUST_PLAY", "================================================");
    }
    
    /**
        Method   :   public void addFilteredFiles(List filterExtensions)
        Parameter:   Parameter at index - 0: List filterExtensions;
        Return   :   None
        Description  :   This public method adds filtered files in the list view.
     */
    public void addFilteredFiles(List filterExtensions)
    {
        // Folders are always kept so the user can still browse. Files are kept only when their
        // extension is listed. Entries that are neither are dropped and only logged.
        for(int i = 0; i < rawFullPaths.size(); i++)
        {
            if(FileListUtil.isDirectory((String)rawFullPaths.get(i)) == true)
            {
                filteredFullPaths.add((String)rawFullPaths.get(i));
                
                filteredNames.add((String)rawNames.get(i));
            }
            else
            if(FileListUtil.isFile((String)rawFullPaths.get(i)) == true)
            {
                boolean condFlag = false;
                String extension = getFileExtension((String)rawNames.get(i));
                for(String ix : (List<String>)filterExtensions)
                {
                    if(extension.equals(ix))
                        condFlag = true;
                }
                
                if(condFlag == true)
        		{
                	filteredFullPaths.add((String)rawFullPaths.get(i));
                	
                	filteredNames.add((String)rawNames.get(i));
        		}
            }
            else
            {
            	Logger.log("TAG_JUST_PLAY", ">>>>????>>>>fileExplorer__filenameFilterDependedLoadUp__ext>>>>else: "+(String)rawFullPaths.get(i));
            }
        }
        
        // The list view is rebuilt from the filtered lists and the popup, if shown, is updated.
        refreshFileExplorerList();
        if(fileExplorerPopup != null)
        	fileExplorerPopup.update();
    }
    
    /**
        Method   :   public void startPlayback(boolean updatePlayButton)
        Parameter:   Parameter at index - 0: boolean updatePlayButton;
        Return   :   None
        Description  :   This public method starts media playback.
     */
    public void startPlayback(boolean updatePlayButton)
    {
        MainService.getMediaPlayer().start();
        if(updatePlayButton)
            playButton.setImageResource(R.drawable.selector_btn_pause);

        // Both listeners are set on each start because prepareMediaPlayer makes a new player for
        // every track.
        MainService.getMediaPlayer().setOnSeekCompleteListener(new SeekCompleteListener(this));

        MainService.getMediaPlayer().setOnCompletionListener(new PlaybackCompletionListener(this));

        Logger.log("TAG_JUST_PLAY", "startMedia>>>>currentEffectiveMediaIndex: " + effectiveIndex);
        getPlaylistView().setCurrentEffectiveMediaIndex__dummie(effectiveIndex);
        
        // Posted on every start.
        progressUpdateHandler.postDelayed(progressUpdateTask, progressUpdateDelayMs);
    }
    
    /**
        Method   :   public void addQueuedFiles()
        Parameter:   None
        Return   :   None
        Description  :   This public method starts the file adding process.
     */
    public void addQueuedFiles()
    {
        // An empty queue starts no load job.
        if(pendingPaths.size() == 0)
            return;

        PlaylistLoadTask job = new PlaylistLoadTask(this);
        job.execute();
    }

    /**
        Method   :   public void startLoadingPlaylist()
        Parameter:   None
        Return   :   None
        Description  :   This public method starts the playlist loading process.
     */
    public void startLoadingPlaylist()
    {
        // The first load also prepares the current track and starts the progress and title
        // updates; later loads skip that.
        if(!bootstrapped)
        {
            beginPlaybackUi();
            bootstrapped = true;
        }

        // The playlist size minus the queued count: 12 entries with 5 queued gives 7.
        skippedCount = playlistPaths.size() - pendingPaths.size();

        new PlaylistPreparseTask(this).execute();

        // The flag is cleared before the watch task is queued.
        playlistUpdated = false;
        // The explorer watch task runs one second after the playlist job is started.
        explorerWatchHandler.postDelayed(explorerWatchTask, 1000L);
    }
    
    /**
        Method   :   public int iconForExtension(String ext)
        Parameter:   Parameter at index - 0: String ext;
        Return   :   icon <int>: Icon id.
        Description  :   This public method takes an extension as a parameter
        and returns a corresponding icon id number for the type.
     */
    public int iconForExtension(String ext)
    {
        int icon = R.drawable.ic_menu_file_nonsupported;
        String extension;
    	
        // An empty extension keeps the unsupported icon; matching is case-insensitive through the
        // upper-case copy.
        if(!ext.equals(""))
        {
            extension = ext.toUpperCase(Locale.US).intern();
            
            if(extension.equals("WAV"))
                icon = R.drawable.ic_menu_file_wav;
            else
            if(extension.equals("MP3"))
                icon = R.drawable.ic_menu_file_mp3;
            else
            if(extension.equals("OGG"))
                icon = R.drawable.ic_menu_file_ogg;
        }
        
        return icon;
    }
    
    /**
        Method   :   public RelativeLayout getMediaPlayerLayout()
        Parameter:   None
        Return   :   mediaPlayerLayout <RelativeLayout>
        Description  :   This public method gets MediaPlayer activity layout.
     */
    public RelativeLayout getMediaPlayerLayout()
    {
    	return mediaPlayerLayout;
    }
    
    /**
        Method   :   public void showToast(int toastDurationValue)
        Parameter:   Parameter at index - 0: int toastDurationValue;
        Return   :   None
        Description  :   This public method shows a toast with the status text.
     */
    public void showToast(int toastDurationValue)
    {
    	buildStatusText();
    	
    	// Shown only while toasts are enabled, which onResume turns on and onPause turns off; the
    	// status text is rebuilt either way.
    	if(MainService.toast.isEnabled() == true)
        {
            MainService.toast.getToast().setText(statusText);
            
            // Centered, moved by half of the toast's current offsets.
            MainService.toast.getToast().setGravity(Gravity.CENTER,
            		MainService.toast.getToast().getXOffset() / 2, 
            		MainService.toast.getToast().getYOffset() / 2);
            
            // Callers pass 0, which is Toast.LENGTH_SHORT.
            MainService.toast.getToast().setDuration(toastDurationValue);
            
            MainService.toast.getToast().show();
        }
    }
    
    /**
        Method   :   public void prepareForPlayback(boolean enableControls)
        Parameter:   Parameter at index - 0: boolean enableControls;
        Return   :   None
        Description  :   This public method prepares for media playback.
     */
    public void prepareForPlayback(boolean enableControls)
    {
        // The flags mark the track stopped before it is loaded, and the play button shows play.
        trackStopped = true;
        trackPlaying = false;
        
        loadCurrentTrack(true);

        stopMediaNameMarquee();

        setControlsEnabled(enableControls);
    }
    
    /**
        Method   :   public ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap getPlaylistView()
        Parameter:   None
        Return   :   playlistView <ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap>
        Description  :   This public method gets the playlist view.
     */
    public ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap getPlaylistView()
    {
    	return playlistView;
    }

    /**
        Method   :   public void setControlsEnabled(boolean enabled)
        Parameter:   Parameter at index - 0: boolean enabled;
        Return   :   None
        Description  :   This public method enables or disables the media controls.
     */
    public void setControlsEnabled(boolean enabled)
    {
    	playButton.setEnabled(enabled);
        stopButton.setEnabled(enabled);
        nextButton.setEnabled(enabled);
        previousButton.setEnabled(enabled);
        forwardButton.setEnabled(enabled);
        backwardButton.setEnabled(enabled);
        progressSeekBar.setEnabled(enabled);
    }
    
    /**
        Method   :   public List getPlaylistPaths()
        Parameter:   None
        Return   :   playlistPaths <List>
        Description  :   This public method gets the playlist paths.
     */
    public List getPlaylistPaths()
    {
    	return playlistPaths;
    }

    /**
        Method   :   public void pausePlayback(boolean updatePlayButton)
        Parameter:   Parameter at index - 0: boolean updatePlayButton;
        Return   :   None
        Description  :   This public method pauses media playback.
     */
    public void pausePlayback(boolean updatePlayButton)
    {
    	MainService.getMediaPlayer().pause();
        if(updatePlayButton)
            playButton.setImageResource(R.drawable.selector_btn_play);
    }

    /**
        Method   :   public int getEffectiveIndex()
        Parameter:   None
        Return   :   effectiveIndex <Integer.>
        Description  :   This public method gets the current effective playing media index.
     */
    public int getEffectiveIndex()
    {
    	return effectiveIndex;
    }
    
    /**
        Method   :   public void loadCurrentTrack(boolean updatePlayButton)
        Parameter:   Parameter at index - 0: boolean updatePlayButton;
        Return   :   None
        Description  :   This public method loads current track.
     */
    public void loadCurrentTrack(boolean updatePlayButton)
    {
        // effectiveIndex must be a valid index in all three playlist lists; an empty playlist has
        // none.
        releasePlayer();

        currentPath = playlistPaths.get(effectiveIndex);
        currentFileName = playlistFileNames.get(effectiveIndex);
        currentTitle = playlistTitles.get(effectiveIndex);
        
        // The play button image is set only after the new player has been prepared.
        prepareMediaPlayer();
        
        if(updatePlayButton)
            playButton.setImageResource(R.drawable.selector_btn_play);
    }
    
    /**
        Method   :   public int getPlaylistSize()
        Parameter:   None
        Return   :   playlistSize <Integer.>
        Description  :   This public method gets the playlist size.
     */
    public int getPlaylistSize()
    {
    	return playlistSize;
    }
    
    /**
        Method   :   public String getStatusText()
        Parameter:   None
        Return   :   statusText <String>
        Description  :   This public method gets the status text.
     */
    public String getStatusText()
    {
    	return statusText;
    }
    
    /**
        Method   :   public void hideToStatusBar()
        Parameter:   None
        Return   :   None
        Description  :   This public method moves the activity to the
        background and shows the notification.
     */
    public void hideToStatusBar()
    {
    	// Any visible toast is cancelled first. moveTaskToBack(true) sends the whole task to the
    	// back even when this activity is not its root.
    	MainService.toast.getToast().cancel();
        
        moveTaskToBack(true);

        showPlaybackNotification();
    }
    
    /**
        Method   :   public void showMainMenu()
        Parameter:   None
        Return   :   None
        Description  :   This public method shows main menu popup.
     */
    public void showMainMenu()
    {
    	// Before the first window focus there is no button geometry to place the menu, so the call
    	// does nothing.
    	if(menuButtonScreenPos == null)
        {
        	return;
        }

    	menuOpen = true;
        
        LayoutInflater inflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View menuLayout = inflater.inflate(R.layout.popwin_menu, null);
        
        LinearLayout liLayoutMenu = (LinearLayout)menuLayout.findViewById(R.id.liLayoutMenu__reLayout__popwin_menu);
        
        ListView lsVwMenu = (ListView)menuLayout.findViewById(R.id.lsVwMenu__reLayout__popwin_menu);   

         // The order of these seven items sets the positions that the click listener receives.
         ThumbListAdapter adapter = new ThumbListAdapter(this);
         
         adapter.addItem(R.drawable.ic_menu_hide_to_statusbar, getResources().getString(R.string.menuitem_hide_to_status_bar), "");
         
         adapter.addItem(R.drawable.ic_menu_ui_switch, getResources().getString(R.string.menuitem_ui_switch), "");
         
         adapter.addItem(R.drawable.ic_menu_add_to_playlist, getResources().getString(R.string.menuitem_add_media_to_playlist), "");
         
         adapter.addItem(R.drawable.ic_menu_clear_playlist, getResources().getString(R.string.menuitem_clear_playlist), "");
         
         adapter.addItem(R.drawable.ic_menu_facilities, getResources().getString(R.string.menuitem_facilities), "");
         
         adapter.addItem(R.drawable.ic_menu_info, getResources().getString(R.string.menuitem_about), "");
         
         adapter.addItem(R.drawable.ic_menu_dialog_exit, getResources().getString(R.string.menuitem_exit), "");
        
        lsVwMenu.setAdapter(adapter);
        
        lsVwMenu.setOnItemClickListener(new PopupMenuItemClickListener(this));
        
        // Space below the button is the visible frame's bottom minus its top, minus the button
        // height and the background offset.
        int verticalOffset = (int)getResources().getDimension(R.dimen.img_popupmenu_bg__top_offset);
        
        Rect areaRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(areaRect);
        int availableTopSpace = areaRect.top + menuButtonSize.y;
        int availableBottomSpace = areaRect.bottom - availableTopSpace - verticalOffset;
        
        int itemHeight = (int)getResources().getDimension(R.dimen.listview_item_with_desc__popupwindow_height);
        int maxHeight = 0;
        int maxWidth = measureMaxWidth(this, adapter, lsVwMenu);
        
        // The list is sized to its content with small margins: seven 60 px rows give 420 px, 426
        // px after the 1.6% increase. The height is then capped to the space below the button.
        maxHeight = adapter.getCount() * itemHeight;
        
        maxWidth = (int)(maxWidth * 1.026);
        maxHeight = (int)(maxHeight * 1.016);
        
        if(maxHeight > availableBottomSpace)
        	maxHeight = availableBottomSpace;
        
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)lsVwMenu.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = maxHeight;
        lsVwMenu.setLayoutParams(layoutParams);
        
        // The container is measured at its natural size to get the popup width.
        liLayoutMenu.measure(0, 0);
        
        int popupWidth = liLayoutMenu.getMeasuredWidth();
        
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)liLayoutMenu.getLayoutParams();
        layoutParams1.height = maxHeight + verticalOffset;
        liLayoutMenu.setLayoutParams(layoutParams1);

        // The negative offset lines the popup's right edge up with the button's right edge: a 48
        // px button and a 300 px popup give -252.
        popupWidth = -popupWidth + menuButtonSize.x;

        menuPopup = new PopupWindow(this);
        menuPopup.setContentView(menuLayout);
        
        menuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        menuPopup.setFocusable(true);
        // With clipping off the popup may reach past the window's edges.
        menuPopup.setClippingEnabled(false);
        
        menuPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        menuPopup.setAnimationStyle(R.style.MyAnimation_DropDownDown_API10);
        
        menuPopup.showAsDropDown(menuButton, popupWidth, 0);
        
        // The content must be focusable in touch mode so its key listener gets the keys.
        menuPopup.getContentView().setFocusableInTouchMode(true);
        menuPopup.getContentView().setOnKeyListener(new MainMenuPopupKeyListener(this));
        
        menuPopup.setOnDismissListener(new PopupDismissListener(this));
    }
    
    /**
        Method   :   public void showFacilitiesMenu()
        Parameter:   None
        Return   :   None
        Description  :   This public method shows facilities menu popup.
     */
    public void showFacilitiesMenu()
    {
    	facilitiesMenuOpen = true;
        
        LayoutInflater inflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View menuLayout = inflater.inflate(R.layout.popwin_menu, null);
        
        LinearLayout liLayoutMenu = (LinearLayout)menuLayout.findViewById(R.id.liLayoutMenu__reLayout__popwin_menu);
        
        ListView lsVwMenu = (ListView)menuLayout.findViewById(R.id.lsVwMenu__reLayout__popwin_menu);   

         // Seven entries; their order sets the positions the facilities listener receives. Sizing
         // and placement follow showMainMenu, without an animation style.
         ThumbListAdapter adapter = new ThumbListAdapter(this);
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem_settings__sound), "");
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem_facilities__current_song_info), "");
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem_facilities__goto_current_song), "");
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem_facilities__goto_first_song), "");
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem_facilities__goto_last_song), "");
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem__EQ), "");
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem__Visualizer), "");
        
        lsVwMenu.setAdapter(adapter);
        
        lsVwMenu.setOnItemClickListener(new FacilitiesMenuItemClickListener(this));
        
        int verticalOffset = (int)getResources().getDimension(R.dimen.img_popupmenu_bg__top_offset);
        
        Rect areaRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(areaRect);
        int availableTopSpace = areaRect.top + menuButtonSize.y;
        int availableBottomSpace = areaRect.bottom - availableTopSpace - verticalOffset;
        
        int itemHeight = (int)getResources().getDimension(R.dimen.listview_item_with_desc__popupwindow_height);
        int maxHeight = 0;
        int maxWidth = measureMaxWidth(this, adapter, lsVwMenu);
        
        maxHeight = adapter.getCount() * itemHeight;
        
        maxWidth = (int)(maxWidth * 1.026);
        maxHeight = (int)(maxHeight * 1.016);
        
        if(maxHeight > availableBottomSpace)
        	maxHeight = availableBottomSpace;
        
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)lsVwMenu.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = maxHeight;
        lsVwMenu.setLayoutParams(layoutParams);
        
        liLayoutMenu.measure(0, 0);
        
        int popupWidth = liLayoutMenu.getMeasuredWidth();
        
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)liLayoutMenu.getLayoutParams();
        layoutParams1.height = maxHeight + verticalOffset;
        liLayoutMenu.setLayoutParams(layoutParams1);

        popupWidth = -popupWidth + menuButtonSize.x;

        facilitiesMenuPopup = new PopupWindow(this);
        facilitiesMenuPopup.setContentView(menuLayout);
        
        facilitiesMenuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        facilitiesMenuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        facilitiesMenuPopup.setFocusable(true);
        facilitiesMenuPopup.setClippingEnabled(false);
        
        facilitiesMenuPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        
        facilitiesMenuPopup.showAsDropDown(menuButton, popupWidth, 0);
        
        facilitiesMenuPopup.getContentView().setFocusableInTouchMode(true);
        facilitiesMenuPopup.getContentView().setOnKeyListener(new FacilitiesMenuKeyListener(this));
        
        facilitiesMenuPopup.setOnDismissListener(new FacilitiesMenuDismissListener(this));
    }
    
    /**
        Method   :   public void showVolumeMenu()
        Parameter:   None
        Return   :   None
        Description  :   This public method shows volume menu popup.
     */
    public void showVolumeMenu()
    {
    	volumeMenuOpen = true;
        
        LayoutInflater inflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View menuLayout = inflater.inflate(R.layout.popwin_menu, null);
        
        LinearLayout liLayoutMenu = (LinearLayout)menuLayout.findViewById(R.id.liLayoutMenu__reLayout__popwin_menu);
        
        // Kept in a field so refreshVolumeItem can update this row later.
        volumeMenuListView = (ListView)menuLayout.findViewById(R.id.lsVwMenu__reLayout__popwin_menu);   

         ThumbListAdapter adapter = new ThumbListAdapter(this);
         
         // A single item that reflects the current mute state.
         if(MainService.volumeController.isMuted() == true)
         {
        	 adapter.addItem(R.drawable.ic_menu_volume_off, getResources().getString(R.string.menuitem_settings__sound__volume_off), "");
         }
         else
         {
        	 adapter.addItem(R.drawable.ic_menu_volume_on, getResources().getString(R.string.menuitem_settings__sound__volume_on), "");
         }
        
        volumeMenuListView.setAdapter(adapter);
        
        volumeMenuListView.setOnItemClickListener(new SoundSettingsItemClickListener(this));
        
        int verticalOffset = (int)getResources().getDimension(R.dimen.img_popupmenu_bg__top_offset);
        
        Rect areaRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(areaRect);
        int availableTopSpace = areaRect.top + menuButtonSize.y;
        int availableBottomSpace = areaRect.bottom - availableTopSpace - verticalOffset;
        
        int itemHeight = (int)getResources().getDimension(R.dimen.listview_item_with_desc__popupwindow_height);
        int maxHeight = 0;
        int maxWidth = measureMaxWidth(this, adapter, volumeMenuListView);
        
        maxHeight = adapter.getCount() * itemHeight;
        
        maxWidth = (int)(maxWidth * 1.026);
        maxHeight = (int)(maxHeight * 1.016);
        
        if(maxHeight > availableBottomSpace)
        	maxHeight = availableBottomSpace;
        
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)volumeMenuListView.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = maxHeight;
        volumeMenuListView.setLayoutParams(layoutParams);
        
        liLayoutMenu.measure(0, 0);
        
        int popupWidth = liLayoutMenu.getMeasuredWidth();
        
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)liLayoutMenu.getLayoutParams();
        layoutParams1.height = maxHeight + verticalOffset;
        liLayoutMenu.setLayoutParams(layoutParams1);
        
        popupWidth = -popupWidth + menuButtonSize.x;
        
        volumeMenuPopup = new PopupWindow(this);
        volumeMenuPopup.setContentView(menuLayout);
        
        volumeMenuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        volumeMenuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        volumeMenuPopup.setFocusable(true);
        volumeMenuPopup.setClippingEnabled(false);
        
        volumeMenuPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        
        volumeMenuPopup.showAsDropDown(menuButton, popupWidth, 0);
        
        volumeMenuPopup.getContentView().setFocusableInTouchMode(true);
        volumeMenuPopup.getContentView().setOnKeyListener(new SoundPopupKeyListener(this));

        volumeMenuPopup.setOnDismissListener(new SoundPopupDismissListener(this));
    }
    
    /**
        Method   :   public void showPlaylistMenu()
        Parameter:   None
        Return   :   None
        Description  :   This public method shows playlist menu popup.
     */
    public void showPlaylistMenu()
    {
    	playlistMenuOpen = true;
        
        LayoutInflater inflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View menuLayout = inflater.inflate(R.layout.popwin_menu, null);
        
        LinearLayout liLayoutMenu = (LinearLayout)menuLayout.findViewById(R.id.liLayoutMenu__reLayout__popwin_menu);
        
        ListView lsVwMenu = (ListView)menuLayout.findViewById(R.id.lsVwMenu__reLayout__popwin_menu);   

         // Four playlist actions; their order sets the positions the listener receives. Sizing and
         // placement match showMainMenu.
         ThumbListAdapter adapter = new ThumbListAdapter(this);
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem_playlist_menu__new_playlist), "");
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem_playlist_menu__open_playlist), "");
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem_playlist_menu__save_playlist), "");
         
         adapter.addItem(
         		R.drawable.selector_ic_menu_normal,
         		getResources().getString(R.string.menuitem_playlist_menu__delete_playlist), "");
        
        lsVwMenu.setAdapter(adapter);
        
        lsVwMenu.setOnItemClickListener(new PlaylistMenuItemClickListener(this));
        
        int verticalOffset = (int)getResources().getDimension(R.dimen.img_popupmenu_bg__top_offset);
        
        Rect areaRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(areaRect);
        int availableTopSpace = areaRect.top + menuButtonSize.y;
        int availableBottomSpace = areaRect.bottom - availableTopSpace - verticalOffset;
        
        int itemHeight = (int)getResources().getDimension(R.dimen.listview_item_with_desc__popupwindow_height);
        int maxHeight = 0;
        int maxWidth = measureMaxWidth(this, adapter, lsVwMenu);
        
        maxHeight = adapter.getCount() * itemHeight;
        
        maxWidth = (int)(maxWidth * 1.026);
        maxHeight = (int)(maxHeight * 1.016);
        
        if(maxHeight > availableBottomSpace)
        	maxHeight = availableBottomSpace;
        
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)lsVwMenu.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = maxHeight;
        lsVwMenu.setLayoutParams(layoutParams);
        
        liLayoutMenu.measure(0, 0);
        
        int popupWidth = liLayoutMenu.getMeasuredWidth();
        
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)liLayoutMenu.getLayoutParams();
        layoutParams1.height = maxHeight + verticalOffset;
        liLayoutMenu.setLayoutParams(layoutParams1);

        popupWidth = -popupWidth + menuButtonSize.x;

        playlistMenuPopup = new PopupWindow(this);
        playlistMenuPopup.setContentView(menuLayout);
        
        playlistMenuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        playlistMenuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        playlistMenuPopup.setFocusable(true);
        playlistMenuPopup.setClippingEnabled(false);
        
        playlistMenuPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        playlistMenuPopup.setAnimationStyle(R.style.MyAnimation_DropDownDown_API10);
        
        playlistMenuPopup.showAsDropDown(menuButton, popupWidth, 0);
        
        playlistMenuPopup.getContentView().setFocusableInTouchMode(true);
        playlistMenuPopup.getContentView().setOnKeyListener(new PlaylistPopupKeyListener(this));
        
        playlistMenuPopup.setOnDismissListener(new PlaylistPopupDismissListener(this));
    }
    
    /**
        Method   :   public void showFileExplorerPopup()
        Parameter:   None
        Return   :   None
        Description  :   This public method shows the popup of
        file explorer.
     */
    public void showFileExplorerPopup()
    {
    	fileExplorerOpen = true;
    	
        // Any visible toast is cancelled before the full-window explorer opens.
        MainService.toast.getToast().cancel();
        
        LayoutInflater inflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popWin_file_expl = inflater.inflate(R.layout.popwin_file_explorer, null);
        
        ImageButton imgBtnHeaderApp = (ImageButton)popWin_file_expl.findViewById(R.id.imgBtnHeaderApp__reLayout__popwin_file_explorer);

        TextView txVwHeaderAppName = (TextView)popWin_file_expl.findViewById(R.id.txVwHeaderAppName__reLayout__popwin_file_explorer);
        
        ImageButton imgBtnHeaderMenu = (ImageButton)popWin_file_expl.findViewById(R.id.imgBtnHeaderMenu__reLayout__popwin_file_explorer);

        ImageButton imgBtnGoBackPath = (ImageButton)popWin_file_expl.findViewById(R.id.imgBtnGoBackPath__reLayout__popwin_file_explorer);

        explorerPathText = (ScrollTextView03)popWin_file_expl.findViewById(R.id.txVwPath__reLayout__popwin_file_explorer);

        explorerListView = (ListViewTP05c02FileEx_Thumb_Title_Desc_MulCh_SinglDoubTap)popWin_file_expl.findViewById(R.id.lsVwBody__reLayout__popwin_file_explorer);

        filterSpinnerText = (TextView)popWin_file_expl.findViewById(R.id.txVwSpinner__reLayout__popwin_file_explorer);

        footerLayoutPlaceholder = (LinearLayout)popWin_file_expl.findViewById(R.id.liLayoutFooter__reLayout__popwin_file_explorer);

        explorerFooterText = (ScrollTextView03)popWin_file_expl.findViewById(R.id.txVwFooter__reLayout__popwin_file_explorer);

        ImageButton imgBtnNotificationBarDummie = (ImageButton)popWin_file_expl.findViewById(R.id.imgBtnNotificationBarDummie__popwin_file_explorer);

        explorerAdView = (AdView)popWin_file_expl.findViewById(R.id.adView__reLayout__popwin_file_explorer);
        
        explorerAdView.loadAd(new AdRequest());
		
		// The folder is loaded before the listeners are attached.
		openFileExplorer();

		imgBtnHeaderMenu.setOnClickListener(new OptionsButtonClickListener(this));
		
		imgBtnGoBackPath.setOnClickListener(new GoBackPathClickListener(this));

		filterSpinnerText.setOnClickListener(new FilterSpinnerTextClickListener(this));

		explorerPathText.setOnClickListener(new ExplorerPathClickListener(this));
		
		explorerFooterText.setOnClickListener(new ExplorerFooterClickListener(this));
		
        // Single and double taps on both thumbnail and text are routed to the file tap handlers.
        explorerListView.setSingleTapListener(explorerSingleTapListener);
        explorerListView.setDoubleTapListener(explorerDoubleTapListener);
        
        explorerListView.setSingleTapThumbEnable(true);

        explorerListView.setSingleTapTextEnable(true);

        explorerListView.setDoubleTapTextEnable(true);

        View v = getWindow().getDecorView().findViewById(android.R.id.content);

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The visible frame's top is the status bar height. The popup height is the frame height
        // plus that bar, which equals the frame's bottom: top 25 and bottom 800 give 800.
        int barHeight = rect.top;
        int dummiePopWinHeight = rect.bottom - rect.top + barHeight;
        
        // The dummy button covers the height of the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imgBtnNotificationBarDummie.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = barHeight;
        imgBtnNotificationBarDummie.setLayoutParams(layoutParams);

        fileExplorerPopup = new PopupWindow(this);
        fileExplorerPopup.setContentView(popWin_file_expl);
		
        fileExplorerPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        
        fileExplorerPopup.setHeight(dummiePopWinHeight);
        
        fileExplorerPopup.setFocusable(true);
        fileExplorerPopup.setClippingEnabled(false);
        
        fileExplorerPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        
		// Shown at the top-left corner with clipping off, so the popup also covers the status bar
		// strip that the dummy button fills.
		fileExplorerPopup.showAtLocation(v, Gravity.TOP | Gravity.LEFT, 0 , 0);
        
		fileExplorerPopup.getContentView().setFocusableInTouchMode(true);
        fileExplorerPopup.getContentView().setOnKeyListener(new FileExplorerKeyListener(this));
		
		fileExplorerPopup.setOnDismissListener(new FileExplorerDismissListener(this));
    }
    
    /**
        Method   :   public void refreshFileExplorerList()
        Parameter:   None
        Return   :   None
        Description  :   This public method rebuilds the file explorer list. 
     */
    public void refreshFileExplorerList()
    {
        // A new adapter is built on each call, so marks made before a refresh are not kept.
        FileListAdapterTp05c02 dataAdapterT = new FileListAdapterTp05c02(this);
        
		for(int k=0;k<filteredFullPaths.size();k++)
        {
            if(FileListUtil.isDirectory(filteredFullPaths.get(k)) == true)
            {
            	// Each row gets a type number by kind: 100 for folders, 2, 3 and 4 for WAV, MP3
            	// and OGG files, and 300 for everything else.
            	dataAdapterT.addItem(R.drawable.ic_menu_folder, filteredNames.get(k), false, 100, "");
            }
            else
            if(FileListUtil.isFile(filteredFullPaths.get(k)) == true)
            {
                String extName = getFileExtension(filteredNames.get(k));
                int iconID = iconForExtension(extName);
                List ext = new ArrayList();

                ext.add("WAV");
                ext.add("MP3");
                ext.add("OGG");
                
                boolean condFlag = false;
                for(String ix : (List<String>)ext)
                {
                    if(extName.equals(ix))
                        condFlag = true;
                }
                
                String description__buff = "";
                if(condFlag == true)
                {
                	// A throwaway MediaPlayer is prepared only to read the duration for the
                	// description, and it is released right after. A path that fails to prepare
                	// shows 00:00.
                	MediaPlayer mediaPlayerTemp = new MediaPlayer();
                	
                	mediaPlayerTemp.reset();
                	
                	try
                    {
                		mediaPlayerTemp.setDataSource(filteredFullPaths.get(k));
                    }
                    catch(IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }
                    catch(SecurityException e)
                    {
                        e.printStackTrace();
                    }
                    catch(IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                	
                	mediaPlayerTemp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                	
                	int duration__buff = 0;
                	try
                    {
                		mediaPlayerTemp.prepare();
                		duration__buff = mediaPlayerTemp.getDuration();
                    }
                    catch(IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                	
                	description__buff = TimeFormatter.formatTime(duration__buff);
                	
                	if(mediaPlayerTemp != null)
                    {
                        if(mediaPlayerTemp.isPlaying())
                        	mediaPlayerTemp.stop();
                        
                        mediaPlayerTemp.release();
                    }
                }

                // Only the three known extensions get a length description; other files are listed
                // with an empty description.
                if(extName.equals("WAV"))
                {
                	dataAdapterT.addItem(iconID, filteredNames.get(k), false, 2, description__buff);
                }
                else
                if(extName.equals("MP3"))
                {
                	dataAdapterT.addItem(iconID, filteredNames.get(k), false, 3, description__buff);
                }
                else
                if(extName.equals("OGG"))
                {
                	dataAdapterT.addItem(iconID, filteredNames.get(k), false, 4, description__buff);
                }
                else
                {
                	Logger.log("TAG_JUST_PLAY", ">>>>assignLsVwBody__FileExplorer>>>>isFile: FilenameFilter_NonSupportedTypes");
                    dataAdapterT.addItem(iconID, filteredNames.get(k), false, 300, "");
                }
            }
            else
            if(FileListUtil.isHidden(filteredFullPaths.get(k)) == true)
            {
            	Logger.log("TAG_JUST_PLAY", ">>>>assignLsVwBody__FileExplorer>>>>isHidden");
                dataAdapterT.addItem(iconForExtension(getFileExtension(filteredNames.get(k))), filteredNames.get(k), false, 300, "");
            }
            else
            {
            	Logger.log("TAG_JUST_PLAY", ">>>>assignLsVwBody__FileExplorer>>>>not Folder, not File, not Hidden");
                dataAdapterT.addItem(iconForExtension(getFileExtension(filteredNames.get(k))), filteredNames.get(k), false, 300, "");
            }
        }
    	
        explorerListView.setAdapter(dataAdapterT);
        
        // Selection mode 3 is what selectByMode applies when an entry is tapped.
        explorerListView.setSelectiveMode(3);
        
        // The blue animation set is put back after each rebuild, replacing any green set from an
        // earlier add.
        explorerListView.cancelIconUpdate();

        explorerListView.setLs_ic_animaddmedia_folder(folderIcons);
        explorerListView.setLs_ic_animaddmedia_file_wav(wavIcons);
        explorerListView.setLs_ic_animaddmedia_file_mp3(mp3Icons);
        explorerListView.setLs_ic_animaddmedia_file_ogg(oggIcons);
        
        explorerListView.restartIconUpdate();
    }
    
    /**
        Method   :   public void showAddMediaMenu()
        Parameter:   None
        Return   :   None
        Description  :   This public method shows the "Add Media" menu popup.
     */
    public void showAddMediaMenu()
    {
    	addMediaMenuOpen = true;
        
        LayoutInflater inflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View menuLayout = inflater.inflate(R.layout.popwin_menu, null);
        
        LinearLayout liLayoutMenu = (LinearLayout)menuLayout.findViewById(R.id.liLayoutMenu__reLayout__popwin_menu);
        
        ListView lsVwMenu = (ListView)menuLayout.findViewById(R.id.lsVwMenu__reLayout__popwin_menu);   

         ThumbListAdapter adapter = new ThumbListAdapter(this);
         
         // Four items; their order sets the positions the add-media listener receives. Sizing and
         // placement match showMainMenu.
         adapter.addItem(R.drawable.ic_menu_back_home_screen, 
        		 getResources().getString(R.string.menuitem_back_home_screen), "");
         
         adapter.addItem(R.drawable.ic_menu_add_selected_media_to_playlist, 
        		 getResources().getString(R.string.menuitem_add_selected_media_to_playlist), "");
         
         adapter.addItem(R.drawable.ic_menu_select_all, 
        		 getResources().getString(R.string.menuitem_select_all), "");
         
         adapter.addItem(R.drawable.ic_menu_deselect_all, 
        		 getResources().getString(R.string.menuitem_deselect_all), "");
        
        lsVwMenu.setAdapter(adapter);
        
        lsVwMenu.setOnItemClickListener(new AddMediaItemClickListener(this));
        
        int verticalOffset = (int)getResources().getDimension(R.dimen.img_popupmenu_bg__top_offset);
        
        Rect areaRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(areaRect);
        int availableTopSpace = areaRect.top + menuButtonSize.y;
        int availableBottomSpace = areaRect.bottom - availableTopSpace - verticalOffset;
        
        int itemHeight = (int)getResources().getDimension(R.dimen.listview_item_with_desc__popupwindow_height);
        int maxHeight = 0;
        int maxWidth = measureMaxWidth(this, adapter, lsVwMenu);
        
        maxHeight = adapter.getCount() * itemHeight;
        
        maxWidth = (int)(maxWidth * 1.026);
        maxHeight = (int)(maxHeight * 1.016);
        
        if(maxHeight > availableBottomSpace)
        	maxHeight = availableBottomSpace;
        
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)lsVwMenu.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = maxHeight;
        lsVwMenu.setLayoutParams(layoutParams);
        
        liLayoutMenu.measure(0, 0);
        
        int popupWidth = liLayoutMenu.getMeasuredWidth();
        
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)liLayoutMenu.getLayoutParams();
        layoutParams1.height = maxHeight + verticalOffset;
        liLayoutMenu.setLayoutParams(layoutParams1);

        popupWidth = -popupWidth + menuButtonSize.x;

        addMediaPopup = new PopupWindow(this);
        addMediaPopup.setContentView(menuLayout);
        
        addMediaPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        addMediaPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        addMediaPopup.setFocusable(true);
        addMediaPopup.setClippingEnabled(false);
        
        addMediaPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        addMediaPopup.setAnimationStyle(R.style.MyAnimation_DropDownDown_API10);
        
        addMediaPopup.showAsDropDown(menuButton, popupWidth, 0);
        
        addMediaPopup.getContentView().setFocusableInTouchMode(true);
        addMediaPopup.getContentView().setOnKeyListener(new AddMediaKeyListener(this));
        
        addMediaPopup.setOnDismissListener(new AddMediaDismissListener(this));
    }
    
    /**
        Method   :   public void onBackPressed()
        Parameter:   None
        Return   :   None
        Description  :   This public method asks whether to hide to the
        status bar when that was requested.
     */
    @Override
    public void onBackPressed()
    {
        // super is not called, so the back key does nothing unless the prompt flag is set; when it
        // is, a confirm dialog asks whether to hide to the status bar.
        if(hideToStatusBarPrompt)
        {
            AlertDialogs.showAlertWithNegative(this, true,
                    getResources().getDrawable(R.drawable.ic_dialog_alert),
                    getResources().getString(R.string.dialog_title__hide_to_status_bar),
                    getResources().getString(R.string.dialog_message__hide_to_status_bar),
                    getResources().getString(R.string.ok),
                    new ConfirmDialogListener(this), getResources().getString(R.string.cancel),
                    new CancelDialogListener(this));
        }
    }
    
    /**
        Method   :   protected void onCreate(Bundle savedInstanceState)
        Parameter:   Parameter at index - 0: Bundle savedInstanceState;
        Return   :   None
        Description  :   This protected method that is called when the
        HomeActivity is first created.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState)
    {
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>onCreate()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

		super.onCreate(savedInstanceState);
        
        // The static instance and the crash handler are set before any view work, so later
        // failures in this start already reach the handler.
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(crashHandlerHook);
        readNotifyCommand();
        
        setContentView(R.layout.mediaplayer02a);
        
        mediaPlayerLayout = (RelativeLayout)findViewById(R.id.reLayout__mediaplayer02a);
        dummyLayout = (RelativeLayout)findViewById(R.id.reLayout__mediaplayer02a__dummie);
        
        backgroundImage = (ImageView)findViewById(R.id.imgVwLayer0__reLayout__mediaplayer02a);
        appButton = (ImageButton)findViewById(R.id.imgBtnHeaderApp__reLayout__mediaplayer02a);
        appNameText = (TextView)findViewById(R.id.txVwHeaderAppName__reLayout__mediaplayer02a);
        separatorText = (TextView)findViewById(R.id.txVwHeaderSepAppName__reLayout__mediaplayer02a);
        mediaNameText = (ScrollTextView03)findViewById(R.id.txVwMediaName__reLayout__mediaplayer02a);
        menuButton = (ImageButton)findViewById(R.id.imgBtnHeaderMenu__reLayout__mediaplayer02a);
        albumThumb = (ImageView)findViewById(R.id.imgVwAlbumThumbnail__reLayout__mediaplayer02a);
		bodyLayout = (LinearLayout)findViewById(R.id.liLayoutBody__reLayout__mediaplayer02a);
		playlistView = (ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap)findViewById(R.id.lsVwBody__reLayout__mediaplayer02a);
        adLayout = (LinearLayout)findViewById(R.id.liLayoutAd__reLayout__mediaplayer02a);
        mediaControlLayout = (LinearLayout)findViewById(R.id.liLayoutMediaControl__portion__reLayout__mediaplayer02a);
        equalizerScroll = (ScrollView)findViewById(R.id.scrollViewEQ__reLayout__mediaplayer02a);
        equalizerLayout = (LinearLayout)findViewById(R.id.liLayoutEQ__reLayout__mediaplayer02a);
        durationLayout = (LinearLayout)findViewById(R.id.liLayoutSongDurationTime__reLayout__mediaplayer02a);
        currentDurationText = (TextView)findViewById(R.id.txVwCurrentDuration__reLayout__mediaplayer02a);
        totalDurationText = (TextView)findViewById(R.id.txVwTotalDuration__reLayout__mediaplayer02a);
        durationSeekLayout = (LinearLayout)findViewById(R.id.liLayoutSongDurationSkBr__reLayout__mediaplayer02a);
        progressSeekBar = (SeekBar)findViewById(R.id.skBrProgress__reLayout__mediaplayer02a);
        repeatShuffleLayout = (LinearLayout)findViewById(R.id.liLayoutRepeatShuffle__reLayout__mediaplayer02a);
        repeatButton = (ImageButton)findViewById(R.id.imgBtnRepeat__reLayout__mediaplayer02a);
        shuffleButton = (ImageButton)findViewById(R.id.imgBtnShuffle__reLayout__mediaplayer02a);
		uiSwitchButton = (ImageButton)findViewById(R.id.imgBtnUISwitch__reLayout__mediaplayer02a);
        
        controlsPortion1Layout = (LinearLayout)findViewById(R.id.liLayout_mediacontrolbuttonsportion1__subportion__reLayout__mediaplayer02a);
        previousButton = (ImageButton)findViewById(R.id.imgBtnPrevious__reLayout__mediaplayer02a);
        playButton = (ImageButton)findViewById(R.id.imgBtnPlay__reLayout__mediaplayer02a);
        nextButton = (ImageButton)findViewById(R.id.imgBtnNext__reLayout__mediaplayer02a);
        controlsPortion2Layout = (LinearLayout)findViewById(R.id.liLayout_mediacontrolbuttonsportion2__subportion__reLayout__mediaplayer02a);
        backwardButton = (ImageButton)findViewById(R.id.imgBtnBackward__reLayout__mediaplayer02a);
        stopButton = (ImageButton)findViewById(R.id.imgBtnStop__reLayout__mediaplayer02a);
        forwardButton = (ImageButton)findViewById(R.id.imgBtnForward__reLayout__mediaplayer02a);
        
        footerLayout = (LinearLayout)findViewById(R.id.liLayoutFooter__reLayout__mediaplayer02a);
        footerText = (ScrollTextView03)findViewById(R.id.txVwFooter__reLayout__mediaplayer02a);
        
        visualizerRenderer = new WaveformView(this);
        
        // The explorer starts at the root separator until restorePath runs in onResume.
        parentFullPath = StoragePaths.separator;
        currentFullPath = "";
        
        separatorText.setText(getResources().getString(R.string.sep_appname__dash));
        mediaNameText.setText("Welcome :)");
        
        currentDurationText.setText(TimeFormatter.formatTime(currentPosition));
		totalDurationText.setText(TimeFormatter.formatTime(duration));
		
		// Repeat starts at none and shuffle off, with matching button images.
		repeatMode = 0;
        repeatButton.setImageResource(R.drawable.selector_btn_repeat_none);
        
        shuffleEnabled = false;
        shuffleButton.setImageResource(R.drawable.selector_btn_shuffle_none);
        
		filterNames = getResources().getStringArray(R.array.spinner_FilenameFilter);
		
		// Three frames per kind; all four add sets use the same green frames.
		folderIcons.add(R.drawable.ic_listitem_add_blue_folder_00);
		folderIcons.add(R.drawable.ic_listitem_add_blue_folder_01);
		folderIcons.add(R.drawable.ic_listitem_add_blue_folder_02);
        
        wavIcons.add(R.drawable.ic_listitem_add_blue_file_wav_00);
        wavIcons.add(R.drawable.ic_listitem_add_blue_file_wav_01);
        wavIcons.add(R.drawable.ic_listitem_add_blue_file_wav_02);

        mp3Icons.add(R.drawable.ic_listitem_add_blue_file_mp3_00);
        mp3Icons.add(R.drawable.ic_listitem_add_blue_file_mp3_01);
        mp3Icons.add(R.drawable.ic_listitem_add_blue_file_mp3_02);
        
        oggIcons.add(R.drawable.ic_listitem_add_blue_file_ogg_00);
        oggIcons.add(R.drawable.ic_listitem_add_blue_file_ogg_01);
        oggIcons.add(R.drawable.ic_listitem_add_blue_file_ogg_02);
		
        addFolderIcons.add(R.drawable.ic_listitem_add_green_00);
        addFolderIcons.add(R.drawable.ic_listitem_add_green_01);
        addFolderIcons.add(R.drawable.ic_listitem_add_green_02);
        
        addWavIcons.add(R.drawable.ic_listitem_add_green_00);
        addWavIcons.add(R.drawable.ic_listitem_add_green_01);
        addWavIcons.add(R.drawable.ic_listitem_add_green_02);
        
        addMp3Icons.add(R.drawable.ic_listitem_add_green_00);
        addMp3Icons.add(R.drawable.ic_listitem_add_green_01);
        addMp3Icons.add(R.drawable.ic_listitem_add_green_02);
        
        addOggIcons.add(R.drawable.ic_listitem_add_green_00);
        addOggIcons.add(R.drawable.ic_listitem_add_green_01);
        addOggIcons.add(R.drawable.ic_listitem_add_green_02);
		
		playerAdView = (AdView)findViewById(R.id.adView__reLayout__mediaplayer02a);
        playerAdView.loadAd(new AdRequest());
		
        // On the first start an empty default playlist is saved.
        if(MainService.preferences.getPreferences().getString("KEY_APP_STATE", "")
                .equals("KEY_APP_STATE__FIRST_INSTALL_FINISHED") == false)
        {
        	MainService.preferences.getEditor().putString("KEY_APP_STATE",
        			"KEY_APP_STATE__FIRST_INSTALL_FINISHED");
            MainService.preferences.getEditor().commit();
            
        	playlistPaths = new ArrayList();
        	
        	FileListUtil.savePlaylist(getBaseContext(), playlistPaths, "playlist_default.jpp", true);
        }

		// Reads the saved default playlist back from the same file that the first run writes.
		playlistPaths = FileListUtil.restorePlaylist(getBaseContext(), "playlist_default.jpp", true);
		
        playlistSize = playlistPaths.size();
		
		if(playlistSize > 0)
		{
			playlistFileNames = new ArrayList();
	        playlistTitles = new ArrayList();

	        for(String fullPath__buff : playlistPaths)
	        {
	            // The file name is taken after the last occurrence of StoragePaths.separator. The title
	            // drops the last 4 characters, which is the ".abc" extension.
	            int offset = fullPath__buff.indexOf(StoragePaths.separator);
	            int prevOffset = 0;

	            // The loop leaves prevOffset at the last separator: for "/music/a.mp3" that is
	            // index 6, which becomes 7, giving the file name "a.mp3" and the title "a".
	            while(offset > -1)
	            {
	                prevOffset = offset;
	                offset = fullPath__buff.indexOf(StoragePaths.separator, offset + 1);
	            }
	            if(prevOffset != 0)
	            	prevOffset = prevOffset + 1;
	            
	            String filename = new String(
	                    fullPath__buff.substring(prevOffset, fullPath__buff.length())).intern();

	            String title = new String(filename.substring(0,
	                    filename.length() - 4)).intern();

	            playlistFileNames.add(filename);
	            playlistTitles.add(title);
	        }
		}
		else
		{
			// An empty playlist still gets three empty lists so later code can index and size
			// them.
			playlistPaths = new ArrayList();
            playlistFileNames = new ArrayList();
            playlistTitles = new ArrayList();
		}
		
		Logger.log("TAG_JUST_PLAY", ">>>>currentPlaylistSize: "+playlistSize);
        
		// Nothing is queued yet, so no entries are counted as skipped.
		skippedCount = 0;

        // The preparse job runs first; startTask and finishedLoadingTask are posted to handlers
        // made on the same thread, so they run in the order posted.
        new PlaylistPreparseTask(this).execute();

        startHandler.post(startTask);
        
        playlistView.setDragListener(dragListener);
        playlistView.setDropListener(dropListener);
        playlistView.setRemoveListener(removeListener);

        playlistView.setSingleTapListener(playlistSingleTapListener);
        
        // Drag and fling let rows be moved and removed; a long click on a row goes to the song
        // info listener.
        playlistView.setDragEnable(true);
        playlistView.setFlingEnable(true);

        playlistView.setSingleTapTextEnable(true);

        playlistView.setOnItemLongClickListener(new SongInfoLongClickListener(this));
        
        // duration is still 0 here, so the bar has no range until a track is prepared.
        progressSeekBar.setMax(duration);
        progressSeekBar.setProgress(0);

        progressSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        
        menuButton.setOnClickListener(new MenuButtonClickListener(this));

        playButton.setOnClickListener(new PlayButtonClickListener(this));

        stopButton.setOnClickListener(new StopButtonClickListener(this));
        
        nextButton.setOnClickListener(new NextClickListener(this));

        previousButton.setOnClickListener(new PreviousClickListener(this));

        forwardButton.setOnClickListener(new ForwardClickListener(this));
        
        backwardButton.setOnClickListener(new BackwardClickListener(this));
        
        repeatButton.setOnClickListener(new RepeatModeClickListener(this));

        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        
        uiSwitchButton.setOnClickListener(new UiSwitchButtonClickListener(this));

        mediaNameText.setOnClickListener(new MediaNameClickListener(this));
        
        footerText.setOnClickListener(new FooterClickListener(this));
		
		finishedLoadingHandler.post(finishedLoadingTask);
    }
    
    /**
        Method   :   protected void onDestroy()
        Parameter:   None
        Return   :   None
        Description  :   This protected method that is called when the
        HomeActivity is destroyed.
     */
    @Override
    protected void onDestroy()
    {
    	Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>onDestroy()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

        // The player and its effects are released before the views are torn down.
        releasePlayer();
        
        if(playerAdView != null)
        {
        	playerAdView.destroy();
        }
        
        // Each marquee handler has its pending run removed and is then set to null, so later calls
        // on these handlers in this class would fail.
        mediaNameMarqueeHandler.removeCallbacks(mediaNameMarqueeTask);
        mediaNameMarqueeHandler = null;
        
        mediaNameText.release();
        
        footerMarqueeHandler.removeCallbacks(footerMarqueeTask);
        footerMarqueeHandler = null;
        
        footerText.release();

        playlistView.cancelIconUpdate();
        
        explorerPathMarqueeHandler.removeCallbacks(explorerPathMarqueeTask);
        explorerPathMarqueeHandler = null;
        
        explorerFooterMarqueeHandler.removeCallbacks(explorerFooterMarqueeTask);
        explorerFooterMarqueeHandler = null;
        
        super.onDestroy();
    }
    
    /**
        Method   :   public boolean onKeyDown(int keyCode, KeyEvent event)
        Parameter:   Parameter at index - 0: int keyCode;
                     Parameter at index - 1: KeyEvent event;
        Return   :   boolean <normal at onKeyDown()>
        Description  :   This public method opens the main menu for the menu key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	switch (keyCode) {
	        case KeyEvent.KEYCODE_MENU:
	            // The menu key opens the main menu only while it is closed, and is always
	            // consumed.
	            if(!menuOpen)
	            {
	            	MainService.volumeController.playClickSound(this);
	            	
	            	showMainMenu();
	            }
	           
	            return true;
	        default:
	            return super.onKeyDown(keyCode, event);
	    }
    }
    
    /**
        Method   :   public boolean onKeyUp(int keyCode, KeyEvent event)
        Parameter:   Parameter at index - 0: int keyCode;
                     Parameter at index - 1: KeyEvent event;
        Return   :   boolean <normal at onKeyUp()>
        Description  :   This public method handles the volume and mute keys.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
    	boolean superReturnVal=true;
    	
	    switch(keyCode)
	    {
		    case KeyEvent.KEYCODE_VOLUME_DOWN:
		    case KeyEvent.KEYCODE_VOLUME_UP:
		    	// A volume key first lifts mute and restores the stored level; the controller is
		    	// then synced with the system volume. The key is consumed.
		    	if(MainService.volumeController.isMuted())
		    	{
		    		MainService.volumeController.unmute(false, getResources().getString(R.string.menuitem_settings__sound__volume_on));
		    		MainService.volumeController.setVolume(MainService.volumeController.getVolumeLevel(), true);
		    	}
		    	MainService.volumeController.syncVolumeFromSystem();
                break;
            // The mute key always mutes through toggleMute; it does not unmute.
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            	toggleMute();
                break;
	        default:
	        	superReturnVal = super.onKeyUp(keyCode, event);
	            break;
        }
	    
        return superReturnVal;
	}
    
    /**
        Method   :   public void onLowMemory()
        Parameter:   None
        Return   :   None
        Description  :   This public method is invoked when the system is running low on memory.
     */
    @Override
    public void onLowMemory()
    {
    	Logger.log("TAG_JUST_PLAY", "******************************HomeActivity>>>>onLowMemory()******************************");
    	
    	super.onLowMemory();
    }
	
	/**
        Method   :   protected void onPause()
        Parameter:   None
        Return   :   None
        Description  :   This protected method that is called when the
        HomeActivity is put to pause.
     */
	@Override
	protected void onPause()
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>onPause()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		
		// The effects follow the player's state before the activity leaves the foreground.
		updateEqualizerState();
		updateVisualizerState();
		
        // Unregistered here and registered again in onResume, so the receiver is only active while
        // the activity is in the foreground.
        unregisterCommandReceiver();
        
        MainService.toast.setEnabled(false);

        // Volume and paths are saved on every pause, before super.onPause.
        savePreferences();

        super.onPause();
	}
	
	/**
        Method   :   protected void onRestart()
        Parameter:   None
        Return   :   None
        Description  :   This method that is called after the
        HomeActivity has been stopped, just prior to it being
        started again.
     */
	@Override
	protected void onRestart()
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>onRestart()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		
		super.onRestart();
	}
	
	/**
        Method   :   protected void onResume()
        Parameter:   None
        Return   :   None
        Description  :   This method that is called when the
        HomeActivity is starting to interact with the user again.
     */
	@Override
	protected void onResume()
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>onResume()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		
		super.onResume();
        
		// Registration comes after super.onResume, followed by the toast switch, the saved
		// settings and the effect states.
		registerCommandReceiver();
        
        MainService.toast.setEnabled(true);

        restorePreferences();
		
        updateEqualizerState();
        
        updateVisualizerState();
	}
	
	/**
        Method   :   protected void onStart()
        Parameter:   None
        Return   :   None
        Description  :   This method that is called when the
        HomeActivity is becoming visible to the user.
     */
	@Override
	protected void onStart()
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>onStart()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		
		super.onStart();
	}
	
	/**
        Method   :   protected void onStop()
        Parameter:   None
        Return   :   None
        Description  :   This method that is called when the
        HomeActivity is no longer visible to the user.
     */
	@Override
	protected void onStop()
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>onStop()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		
		super.onStop();
	}
	
	/**
        Method   :   public void onWindowFocusChanged(boolean hasFocus)
        Parameter:   Parameter at index - 0: boolean hasFocus;
        Return   :   None
        Description  :   This public method stores the position and size of
        the menu button the first time the window gets focus.
     */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>onWindowFocusChanged()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		
		super.onWindowFocusChanged(hasFocus);
        
        // Runs only on the first focus: the menu button's screen position and size are stored, and
        // every popup menu later reads them.
        if(windowPositionKnown == false)
        {
            windowPositionKnown = true;
            
            int[] position;
            position = new int[2];
            
            menuButton.getLocationOnScreen(position);

            menuButtonScreenPos = new Point();

            menuButtonScreenPos.x = position[0];
            menuButtonScreenPos.y = position[1];

            menuButtonSize = new Point();

            menuButtonSize.x = menuButton.getWidth();
            menuButtonSize.y = menuButton.getHeight();
        }
	}

    /**
        Method   :   public void showFilterPopupWindow()
        Parameter:   None
        Return   :   None
        Description  :   This public method shows the spinner popup of the
        filename filters.
     */
    public void showFilterPopupWindow()
    {
    	spinnerOpen = true;
        
        LayoutInflater inflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popWin_spinner = inflater.inflate(R.layout.popwin_spinner, null);
        
        LinearLayout liLayoutSpinner = (LinearLayout)popWin_spinner.findViewById(R.id.liLayoutSpinner__reLayout__popwin_spinner);
        
        ListView lsVwSpinner = (ListView)popWin_spinner.findViewById(R.id.lsVwSpinner__reLayout__popwin_spinner);
        
        ThumbListAdapterB dataAdapterT;
        dataAdapterT = new ThumbListAdapterB(this);
        
        // One row per filter name, so row i selects filter i.
        for(int i = 0; i < filterNames.length; i++)
        {
        	dataAdapterT.addItem(R.drawable.img_transparent, filterNames[i], "");
        }
		
        lsVwSpinner.setAdapter(dataAdapterT);
        
        lsVwSpinner.setOnItemClickListener(new FilterItemClickListener(this));
        
        View v = getWindow().getDecorView().findViewById(android.R.id.content);
        
        int barHeight = (int)this.getResources().getDimension(R.dimen.bar_height_default);
        // The explorer list height is the space the spinner may take, less its background offset.
        int fileExplorerPopWinHeight = explorerListView.getHeight();
        int verticalOffset = (int)getResources().getDimension(R.dimen.img_popupspinner_bg__bottom_offset);
        
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int barHeightExact = rect.top;
        int availableTopSpace = fileExplorerPopWinHeight - verticalOffset;
        
        int itemHeight = (int)getResources().getDimension(R.dimen.listview_item_with_desc__popupwindow_height);
        int maxHeight = 0;
        int maxWidth = measureMaxWidth(this, dataAdapterT, lsVwSpinner);
        
        maxHeight = dataAdapterT.getCount() * itemHeight;
        
        maxWidth = (int)(maxWidth * 1.026);
        maxHeight = (int)(maxHeight * 1.016);
        
        if(maxHeight > availableTopSpace)
        {
        	maxHeight = availableTopSpace;
        }
        
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)lsVwSpinner.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = maxHeight;
        lsVwSpinner.setLayoutParams(layoutParams);
        
        int popupHeight = maxHeight + verticalOffset;
        
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)liLayoutSpinner.getLayoutParams();
        layoutParams1.height = popupHeight;
        liLayoutSpinner.setLayoutParams(layoutParams1);
        
        filterPopup = new PopupWindow(this);
        filterPopup.setContentView(popWin_spinner);

        filterPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        filterPopup.setFocusable(true);
        filterPopup.setClippingEnabled(false);
        
        filterPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        filterPopup.setAnimationStyle(R.style.MyAnimation_DropDownUp_API17);
        
        // Right-aligned. The y offset places the spinner's bottom at the list's bottom, counting
        // two bars above the list plus the status bar: bars of 48, a 25 px status bar, a 600 px
        // list and a 300 px popup give 96 + 25 + 300 = 421.
        filterPopup.showAtLocation(v, Gravity.TOP | Gravity.RIGHT,
        		0, 
        		barHeight * 2 + barHeightExact + (fileExplorerPopWinHeight - popupHeight));
		
        filterPopup.getContentView().setFocusableInTouchMode(true);
        filterPopup.getContentView().setOnKeyListener(new FilterPopupKeyListener(this));
		
		filterPopup.setOnDismissListener(new FilterPopupDismissListener(this));
    }
    
    /**
        Method   :   public void beginPlaybackUi()
        Parameter:   None
        Return   :   None
        Description  :   This public method prepares the current track and
        starts the progress updates.
     */
    public void beginPlaybackUi()
    {
    	// The current track is loaded with controls enabled but not started; the progress and
    	// title updates are started around it.
    	prepareForPlayback(true);

        progressUpdateHandler.postDelayed(progressUpdateTask, progressUpdateDelayMs);
        
        startMediaNameMarquee();
    }
    
    /**
        Method   :   public void resetPlaybackState()
        Parameter:   None
        Return   :   None
        Description  :   This public method resets some playback parameters to default.
     */
    public void resetPlaybackState()
    {
        // Flags, times, seek bar, button and title all go back to an empty state, and the controls
        // are disabled.
        trackStopped = true;
        trackPlaying = false;
        
        releasePlayer();
        
        currentPosition = 0;
        duration = 0;
        
        currentDurationText.setText(TimeFormatter.formatTime(currentPosition));
        totalDurationText.setText(TimeFormatter.formatTime(duration));

        progressSeekBar.setMax(duration);
        progressSeekBar.setProgress(currentPosition);
        
        playButton.setImageResource(R.drawable.selector_btn_play);
        
        stopMediaNameMarquee();
        
        separatorText.setText(getResources().getString(R.string.sep_appname__empty_dash));
        mediaNameText.setText("");
        
        setControlsEnabled(false);
    }
    
    /**
        Method   :   public void prepareMediaPlayer()
        Parameter:   None
        Return   :   None
        Description  :   This public method initialize mediaplayer 
        before starting the media playback.
     */
    public void prepareMediaPlayer()
    {
        // A new player replaces the one in MainService on every load; loadCurrentTrack has already
        // released the old one.
        MainService.setMediaPlayer(new MediaPlayer());
        
        MainService.getMediaPlayer().reset();
        
        try
        {
        	MainService.getMediaPlayer().setDataSource(currentPath);
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch(SecurityException e)
        {
            e.printStackTrace();
        }
        catch(IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        
        MainService.getMediaPlayer().setAudioStreamType(AudioManager.STREAM_MUSIC);
        
        // Preparation failures are only printed. The duration is read only from a prepared
        // player, so a file that fails shows 00:00; the effects are attached either way.
        duration = 0;
        try
        {
        	MainService.getMediaPlayer().prepare();
        	duration = MainService.getMediaPlayer().getDuration();
        }
        catch(IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        
        // Each new track starts at 0, and the labels and seek bar take the new length.
        currentPosition = 0;
        
        currentDurationText.setText(TimeFormatter.formatTime(currentPosition));
        totalDurationText.setText(TimeFormatter.formatTime(duration));

        progressSeekBar.setMax(duration);
        progressSeekBar.setProgress(currentPosition);
        
        // The effects are attached to the new player's audio session.
        attachEqualizer();
        
        attachVisualizer();
    }
    
    /**
        Method   :   public void releasePlayer()
        Parameter:   None
        Return   :   None
        Description  :   This public method releases the audio effects and
        the mediaplayer.
     */
    public void releasePlayer()
    {
        // The effects are released before the player so they never outlive its session.
        MainService.setVisualizer(VisualizerHelper.releaseVisualizer(MainService.getVisualizer()));
        MainService.setEqualizer(EqualizerHelper.releaseEqualizer(MainService.getEqualizer()));
    	
        if(MainService.getMediaPlayer() != null)
        {
            // The player is stopped only if it plays, and only then are the flags changed; it is
            // always released and the field set to null.
            if(MainService.getMediaPlayer().isPlaying())
            {
            	MainService.getMediaPlayer().stop();
                
                trackStopped = true;
                trackPlaying = false;
            }
            
            MainService.getMediaPlayer().release();
            MainService.setMediaPlayer((MediaPlayer)null);
        }
    }
    
    /**
        Method   :   public void restartPlayback()
        Parameter:   None
        Return   :   None
        Description  :   This public method starts the media playback.
     */
    public void restartPlayback()
    {
    	// Flags are set before starting so the progress task sees a playing track.
    	trackStopped = false;
        trackPlaying = true;
        
        startPlayback(true);
        
        startMediaNameMarquee();
        
        showToast(0);
    }
    
    /**
        Method   :   public void playNextTrack()
        Parameter:   None
        Return   :   None
        Description  :   This public method plays the next track.
     */
    public void playNextTrack()
    {
    	// Loads the next track (wrapping or following shuffle) and starts it with the pause image.
    	playNext();
        
        trackStopped = false;
        trackPlaying = true;
        
        startPlayback(true);

        showToast(0);

        stopMediaNameMarquee();

        startMediaNameMarquee();
    }
    
    /**
        Method   :   public void skipNext()
        Parameter:   None
        Return   :   None
        Description  :   This public method loads the next file without playing it.
     */
    public void skipNext()
    {
    	// Loads the next track without starting it; the flags change only if a track was playing,
    	// through releasePlayer.
    	playNext();
    	
    	showToast(0);
        
        stopMediaNameMarquee();
        
        startMediaNameMarquee();
    }
    
    /**
        Method   :   public void skipPrevious()
        Parameter:   None
        Return   :   None
        Description  :   This public method loads the previous file without playing it.
     */
    public void skipPrevious()
    {
    	// Same as skipNext, moving backwards.
    	playPrevious();
    	
    	showToast(0);
    	
        stopMediaNameMarquee();

        startMediaNameMarquee();
    }
    
    /**
        Method   :   public void onSeekToEnd()
        Parameter:   None
        Return   :   None
        Description  :   This public method does nothing.
     */
    public void onSeekToEnd()
    {
    }
    
    /**
        Method   :   public void loadNextPaused()
        Parameter:   None
        Return   :   None
        Description  :   This public method loads the next track and leaves
        it paused.
     */
    public void loadNextPaused()
    {
    	// The track is started without changing the button, then paused with the play image;
    	// unlike seekToEnd it is not muted in between.
    	playNext();
    	
    	trackStopped = false;
        trackPlaying = true;
        
        startPlayback(false);
        
        showToast(0);
        
        stopMediaNameMarquee();
        
        startMediaNameMarquee();
        
        // Flips trackPlaying back to false to match the pause.
        trackPlaying = !trackPlaying;
        
        pausePlayback(true);
    }
}
