/*
 * Holds one shared instance that stores the engine, activity, camera, vertex buffer manager and
 * context given to prepareManager, then loads AndEngine textures, sounds, music and a font into
 * public fields that the rest of the game reads. prepareManager must run before any load or unload
 * method, because every loader reads activity or engine from the instance. Each loader first sets
 * the static asset base path of its factory, creates regions that only register image sources,
 * then builds and uploads the atlases. Game textures can be released with unloadGameTextures, and
 * the main menu background atlas can be unloaded and reloaded in place.
 */
package com.talrotor.manager;

import android.content.Context;
import android.graphics.Color;

import com.basketballmachine.activity.GameActivity;
import com.basketballmachine.activity.ShakeCamera;

import java.io.IOException;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    public static final int CAMERA_HEIGHT = 600;
    /**
     * With the height of 600 this gives a 5:3 logical screen, for example 1000 / 600 = 1.67.
     */
    public static final int CAMERA_WIDTH = 1000;

    /**
     * Created eagerly when the class initializes, so getInstance never returns null, but every
     * field stays null until prepareManager and the loaders fill it.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * These five references are written only by prepareManager; calling a loader before it throws
     * a NullPointerException on activity or engine.
     */
    public Engine engine;
    public GameActivity activity;
    public ShakeCamera camera;
    public VertexBufferObjectManager vbom;
    public Context context;

    //---------------------------------------------
    // TEXTURES & TEXTURE REGIONS
    //---------------------------------------------

    public ITextureRegion mLevelSelectBackgroundRegion;
    public ITextureRegion mLevelSelectBackButtonRegion;
    public ITextureRegion mLevelSelectStarDarkRegion;
    public ITextureRegion mLevelSelectStarGlowRegion;
    public ITextureRegion mLevelSelectLockRegion;

    /**
     * Filled by loadNewGameGraphics; each region points into one of the five game atlases below
     * and is only drawable while that atlas is loaded.
     */
    public ITextureRegion mGameBackgroundFrontRegion;
    public ITextureRegion mGameBackgroundRegion;
    public ITextureRegion mGoalfullRegion;
    public ITextureRegion mNetupRegion;
    public ITextureRegion mNetdownRegion;
    public ITextureRegion mADRegion;
    public ITextureRegion mRopeRegion;
    public ITextureRegion mPassRegion;
    public ITextureRegion mFailedRegion;
    public ITextureRegion mBoardMenu;
    public ITextureRegion mExitMenu;
    public ITextureRegion mRestartMenu;
    public ITextureRegion mNextMenu;
    public ITextureRegion mStarDarkMenu;
    public ITextureRegion mStarGlowMenu;
    public ITextureRegion mParticleStarRegion;
    public ITextureRegion mMenuTimeRegion;
    public ITextureRegion mMenuScoreRegion;
    public ITextureRegion mMenuRecordRegion;

    public ITextureRegion mGoRegion;
    public ITextureRegion m1Region;
    public ITextureRegion m2Region;
    public ITextureRegion m3Region;
    public ITextureRegion mComboRegion;

    public ITextureRegion mBallRegion;
    public ITextureRegion mStaticRegion;
    public ITextureRegion mArrlaunchRegion;
    public ITextureRegion mBoardleft;
    public ITextureRegion mBoardright;
    public ITextureRegion mPlatformRegion;

    /**
     * Holds only the menu background, which lets unloadMenuTextures and loadMenuTextures release
     * and restore that image without touching the logo and buttons.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    public ITextureRegion menu_background_region;
    /**
     * Two tiles side by side, as cut by createTiledFromAsset with 2 columns and 1 row, so each
     * tile is half the width of the source image.
     */
    public ITiledTextureRegion soundMenuRegion;
    public ITextureRegion mPlayButtonRegion;
    public ITextureRegion mExitButtonRegion;
    private BuildableBitmapTextureAtlas menuOtherAtlas;
    public ITextureRegion mLevelboxRegion;
    public ITextureRegion mWorldboxRegion;
    public ITextureRegion mLogoRegion;

    /**
     * Public and replaced with new objects on each loadGameResources call, so code keeping an old
     * reference holds an atlas that the next unload will not reach.
     */
    public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
    public BuildableBitmapTextureAtlas GameBackground2TextureAtlas;
    public BuildableBitmapTextureAtlas EnemyTextureAtlas;
    public BuildableBitmapTextureAtlas GuyTextureAtlas;
    public BuildableBitmapTextureAtlas GameMenuTextureAtlas;

    /**
     * A plain atlas, not a buildable one, so the splash image is placed at an explicit position
     * rather than packed.
     */
    private BitmapTextureAtlas splashTextureAtlas;
    public ITextureRegion splash_region;


    //---------------------------------------------
    // FONTS
    //---------------------------------------------

    public Font font;

    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------

    public void loadMenuResources()
    {
        // Audio loading also starts the background music, so music begins as soon as the menu
        // resources are loaded.
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }

    /**
     * Game graphics are created and uploaded here. The atlases stay in memory until
     * unloadGameTextures is called.
     */
    public void loadGameResources()
    {
        loadNewGameGraphics();
        loadGameFonts();
    }

    private void loadMenuGraphics()
    {
        // The base path is static and global to the region factory, so it must be reset here
        // before creating regions; the game and splash loaders change it to gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

        // createFromAsset only records the image source in the atlas; the region gets its final
        // position when build runs below.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");

        menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
        mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "start.png");
        mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
        soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);


        try
        {
            // The third builder argument is a one pixel padding around each packed image, which
            // keeps bilinear sampling from bleeding neighboring images into each other. build must
            // come before load, and if the first build throws, the rest of the block is skipped,
            // so menuOtherAtlas is neither built nor loaded.
            this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.menuTextureAtlas.load();
            this.menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.menuOtherAtlas.load();

        }
        catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }

    private void loadMenuAudio()
    {
        // Sounds and music share the sfx/ folder, so both factories get the same base path.
        SoundFactory.setAssetBasePath("sfx/");
        MusicFactory.setAssetBasePath("sfx/");
        try
        {
            // Results go into static fields of SFXManager. If any asset fails to open, the
            // IOException skips every later assignment, leaving those fields with their earlier
            // values, which are null on a first run.
            SFXManager.mBounceSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "bounce.wav");
            SFXManager.mRimSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "rim.wav");
            SFXManager.mHitNetSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "hitnet.wav");
            SFXManager.mBangSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "bang.wav");
            SFXManager.mTimerSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "timer.wav");
            SFXManager.mStartSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "start.wav");
            SFXManager.mBingoSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "bingo.wav");
            SFXManager.mMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "music.wav");
            // Only the music loops; the sound effects keep their default playback.
            SFXManager.mMusic.setLooping(true);
        }
        catch (final IOException e)
        {
            Debug.e(e);
        }
        // Called after the try block, so it runs whether or not the audio assets loaded.
        SFXManager.playMusic();
    }

    private void loadMenuFonts()
    {
        FontFactory.setAssetBasePath("font/");
        // A dedicated 1024 by 1024 texture for the glyphs; it is uploaded by font.load below, not
        // by an atlas build.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Renders the font at size 48, antialiased, in white, where Color.rgb(255, 255, 255) is
        // the Android color int for opaque white.
        font = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 48, true, Color.rgb(255, 255, 255));
        // Renders these characters into the font texture ahead of use; only the plus sign, digits,
        // colon, exclamation mark and uppercase letters are listed, and no lowercase letters.
        font.prepareLetters("+1234567890:!ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray());
        font.load();
    }

    private void loadNewGameGraphics()
    {
        // Game images live directly under gfx/, unlike the menu images under gfx/menu/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // Each of the five game atlases is 1024 by 1024 at the default RGBA_8888 format, about 4
        // MiB each, so roughly 20 MiB of texture memory while all are loaded.
        GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mGameBackgroundFrontRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");

        GameBackground2TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground2TextureAtlas, activity, "sky.png");

        EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mGoalfullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas,activity,"goalfull.png");
        mNetupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas,activity,"netup.png");
        mNetdownRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas,activity,"netdown.png");
        mADRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas,activity,"ad.png");
        mRopeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas,activity,"rope.png");
        mPassRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas,activity,"pass.png");
        mFailedRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas,activity,"failed.png");


        GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"menuboard.png");
        mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"menu_exit.png");
        mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"menu_reset.png");
        mNextMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"menu_next.png");
        mStarDarkMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"large_star_dark.png");
        mStarGlowMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"large_star_glow.png");
        mParticleStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"particle_star.png");
        mMenuTimeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"menutime.png");
        mMenuScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"menuscore.png");
        mMenuRecordRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"menurecord.png");
        mGoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"go.png");
        m1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"1.png");
        m2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"2.png");
        m3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"3.png");
        mComboRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas,activity,"combo.png");

        GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "ball.png");
        mStaticRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "static.png");
        mArrlaunchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "launch.png");
        mBoardleft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "boardleft.png");
        mBoardright = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "boardright.png");
        mPlatformRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "platform.png");



        try
        {
            // The two background atlases hold a single image each and use no padding; the others
            // pack several images and get one pixel of padding. All builds run before any load, so
            // if for example EnemyTextureAtlas fails to build, the first two are built but no game
            // atlas is uploaded.
            this.GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            this.GameBackground2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,0));
            this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
            this.GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
            this.GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
            this.GameBackgroundTextureAtlas.load();
            this.GameBackground2TextureAtlas.load();
            this.EnemyTextureAtlas.load();
            this.GameMenuTextureAtlas.load();
            this.GuyTextureAtlas.load();
        }
        catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }


    }

    private void loadGameFonts()
    {

    }

    /**
     * Sets the gfx/ base path itself, so the splash can load before any other loader has run.
     */
    public void loadSplashScreen()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Uses plain bilinear filtering without premultiplied alpha, unlike every other atlas
        // here; the splash image must fit within 256 by 256 pixels.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Placed at position 0,0 explicitly, since a plain atlas does no packing.
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        splashTextureAtlas.load();
    }

    /**
     * Requires loadSplashScreen to have run, otherwise splashTextureAtlas is null; clearing the
     * region afterwards stops it from being drawn from a released texture.
     */
    public void unloadSplashScreen()
    {
        splashTextureAtlas.unload();
        splash_region = null;
    }

    /**
     * This requires loadGameResources to have run first, otherwise the atlas fields are null. The
     * region fields stay set after unloading. loadGameResources creates fresh atlases rather than
     * reloading these ones.
     */
    public void unloadGameTextures()
    {
        GameBackgroundTextureAtlas.unload();
        GameBackground2TextureAtlas.unload();
        EnemyTextureAtlas.unload();
        GameMenuTextureAtlas.unload();
        GuyTextureAtlas.unload();
        // unload releases the textures on the GPU side; the collection request then lets the Java
        // heap drop objects no longer referenced.
        System.gc();
    }

    /**
     * Only the background atlas is released; menuOtherAtlas with the logo, buttons and sound
     * toggle stays loaded.
     */
    public void unloadMenuTextures()
    {
        menuTextureAtlas.unload();
    }

    /**
     * Reuses the same atlas object, so menu_background_region stays valid and needs no rebuilding
     * after an unload.
     */
    public void loadMenuTextures()
    {
        menuTextureAtlas.load();
    }

    /**
     * Must be called once before any load method, since every loader reads these fields; a second
     * call overwrites all five references in the shared instance.
     */
    public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom)
    {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance().context = context;
    }

    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------

    public static ResourcesManager getInstance()
    {
        // The instance already exists from class initialization, so no lazy creation or null check
        // is needed here.
        return INSTANCE;
    }
}
