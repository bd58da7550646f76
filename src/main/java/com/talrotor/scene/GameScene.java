/*
 * Runs one playable level. It builds a Box2D world, turns the objects of a TMX map into game
 * entities, hangs a jointed rope net from two net bodies, pools six balls, and adds a HUD and a
 * pause/result board. createScene must run first, because init() and the map supply the state the
 * other methods read; the goal and net bodies and the goal and shoot rectangles must already be
 * assigned when joinGoal, createRopeNet and the later setup read them. Each stage runs
 * playTextReady and a timed 3-2-1-Go chain, then prepareBall holds one ball static at a random
 * point for a drag-and-release shot. A per-frame handler redraws the net, scores balls that pass
 * an upper then a lower sensor, decays the combo and ends or advances the stage when the GameData
 * countdown reaches zero.
 */
package com.talrotor.scene;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.base.Stats;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.manager.SceneManager.SceneType;
import com.talrotor.scene.ParallaxBackground2d.ParallaxBackground2dEntity;
import com.talrotor.tiledmap.Ball;
import com.talrotor.tiledmap.Entities;
import com.talrotor.tiledmap.SpriteChain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Scene touches drive aiming and shooting through onSceneTouchEvent. The board buttons handle
 * their own touches in their onAreaTouched overrides, so the scene-level onAreaTouched here always
 * returns false.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener,IOnAreaTouchListener{
	/**
	 * Collision category bits. Each one is a distinct single bit, so the masks below can combine
	 * them with OR.
	 */
	private static final short WALL = 0x0001;
	private static final short OBJECT = 0x0002;
	private static final short BALL = 0x0008;
	private static final short GOALFULL = 0x0010;
	private static final short FIX = 0x0020;
	private static final short BASKET = 0x0080;
	private static final short ROPE = 0x0040;
	private static final short BAN = 0x0004;

	/**
	 * Shared mask for walls and level objects: 0x0001 | 0x0002 | 0x0008 | 0x0020 = 0x002B, so
	 * these fixtures can meet walls, objects, balls and FIX fixtures.
	 */
	private static final short MASK = WALL | OBJECT | BALL | FIX;
	/**
	 * Box2D lets two fixtures collide only when each one's category bit is set in the other's
	 * mask, so a ball passes through OBJECT fixtures even though MASK lists BALL.
	 */
	private static final short MASK_BALL = WALL | BAN | BALL | ROPE;
	private static final short MASK_GOALFULL = FIX;
	/**
	 * FIX fixtures list only BAN, and BAN lists BALL and FIX, so FIX and BAN collide with each
	 * other while balls collide with BAN through MASK_BALL.
	 */
	private static final short MASK_FIX = BAN;
	private static final short MASK_BAN = BALL | FIX;
	/**
	 * BASKET fixtures list only their own category, and no other mask includes BASKET, so bodies
	 * built with it collide only with each other and fall through walls and everything else.
	 */
	private static final short MASK_BASKET = BASKET;
	/**
	 * Rope links list only BALL and MASK_BALL includes ROPE, so the net reacts to balls but not to
	 * walls or to its own links.
	 */
	private static final short MASK_ROPE = BALL;

	/**
	 * Pixel endpoints of the net drawing. The m1 and m2 points are the right and left rope
	 * anchors, fixed when the net is built. The netline1 and netline2 points follow the 2nd and
	 * 4th link of each rope and are rewritten every frame by updateRope. They are static, so they
	 * are shared by every instance of this scene.
	 */
	public static float m1linestartx,m1linestarty,m2linestartx,m2linestarty;
	public static float netline1startx2,netline1starty2,netline1startx3,netline1starty3,netline2startx2,netline2starty2,netline2startx3,netline2starty3;

	/**
	 * One map instance is set as user data on every rope link and on both crashed board halves, so
	 * a later put of "type" changes what all of those bodies report.
	 */
	private static HashMap<String, String> userData; 
	/**
	 * Arguments are density, elasticity, friction, sensor flag, category bits, mask bits and group
	 * index; group index 0 leaves filtering to the bits.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10f, 0.2f, 0.2f, false,WALL, MASK, (short)0);
	/**
	 * A sensor fixture reports contacts but produces no collision response, so bodies pass through
	 * the goal area.
	 */
	public static final FixtureDef STATIC_GOAL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0f, 0.0f, 10f, true,WALL, MASK, (short)0);

	/**
	 * Despite its name, this is the ball definition: initBalls builds every ball with it, and its
	 * BALL category and MASK_BALL keep balls off OBJECT fixtures.
	 */
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(2f, 0.7f, 0.4f, false,BALL, MASK_BALL, (short)0);
	public static final FixtureDef OBJECT_LEVEL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.2f, 0.1f, 0.4f, false,OBJECT, MASK, (short)0);

	/**
	 * Density 30 with friction 1 makes FIX bodies heavy and grippy, and they meet only BAN
	 * fixtures.
	 */
	public static final FixtureDef OBJECT_FIX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(30f, 0.0f, 1.0f, false,FIX, MASK_FIX, (short)0);
	public static final FixtureDef OBJECT_SPRINGBOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.9f, 0.5f, false,WALL, MASK, (short)0);
	public static final FixtureDef OBJECT_BAN_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.7f, 0.6f, false,BAN, MASK_BAN, (short)0);
	public static final FixtureDef OBJECT_ICEBOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.8f, 0.8f, false,OBJECT, MASK, (short)0);
	public static final FixtureDef OBJECT_BOMBBOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(2f, 0.0f, 1.0f, false,OBJECT, MASK, (short)0);
	public static final FixtureDef OBJECT_MOVEBOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 1.0f, 0.5f, false,OBJECT, MASK, (short)0);
	public static final FixtureDef OBJECT_GOALFULL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.0f, 0.0f, false,GOALFULL, MASK_GOALFULL, (short)0);
	/**
	 * Used by crashBoard for the two falling board halves, which then collide only with each
	 * other.
	 */
	public static final FixtureDef OBJECT_BASKET_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.5f, 1.0f, false,BASKET, MASK_BASKET, (short)0);
	public static final FixtureDef OBJECT_BIRD_FIXTURE_DEF = PhysicsFactory.createFixtureDef(5f, 0.0f, 0.9f, false,OBJECT, MASK, (short)0);
	/**
	 * Zero friction and the BALL-only mask let net links bend around a ball without catching on
	 * anything else.
	 */
	public static final FixtureDef OBJECT_ROPE_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.0f, false,ROPE, MASK_ROPE, (short)0);

	private TMXTiledMap mTMXTiledMap;

	private Entity firstlayer,lastlayer;

	private ParallaxBackground2d mBackground;

	public float launchpx,launchpy;
	public boolean iscontacted,ismissed;
	/**
	 * These are boxed Booleans, so they are null until init() assigns them, and any read before
	 * that would throw on unboxing.
	 */
	private Boolean ismenushowed,isover;

	private HUD hud;
	private Sprite mAD;
	private Sprite exitMenu,restartMenu,nextMenu;
	private Sprite mStaticSprite,boardleftSprite,boardrightSprite;

	private Text mTimeText,mScoreText,mStageText,mStageHUDText,mTargetHUDText;
	private Sprite mMenuRecord,mMenuScore,mMenuTime;
	private Text mHighScoreText;

	public PhysicsWorld mPhysicsWorld;
	private ContactListener mContactListener;
	private Sprite mNumber3,mNumber2,mNumber1,mGo;
	private Sprite mCombo,mPass,mFailed;
	private Text mComboText;
	private Rectangle mComboRectangle;

	/**
	 * Public so that code building map entities can store them. joinGoal and createRopeNet read
	 * the goal and net bodies right after the map loads, so those bodies must be set by then.
	 */
	public Body mWallBody,mGoalBody,mNetfrontBody,mNetbackBody,mNetupBody,mNetdownBody;
	public Body mArrBody;

	private ArrayList<Body> mBallsBody;
	private ArrayList<Ball> mBalls;
	/**
	 * Converts a drag offset in pixels into launch velocity in metres per second. A drag of (200,
	 * 100) px gives a velocity of (30, 15).
	 */
	public static final float SCALE_FACTOR = 0.15f;
	
	/**
	 * mGoalRectangle positions the goal score text, and shootRectangle bounds where prepareBall
	 * places the next ball; both must be set before createScene reaches those steps.
	 */
	public Rectangle mNetfront,mNetback,mGoalRectangle,shootRectangle;
	private Rectangle mWayupRectangle,mWaydownRectangle;

	private Sprite boardMenu;
	public Sprite goalfullSprite;
	private Sprite mLaunch;
	private Text mBoardLine1Text,mBoardLine2Text,mGoalScoreText;	

	private float camcenterX,camcenterY;	
	private int mChapter,mAttempts,mComboCounter,mStage,targetscore;
	private boolean mDragReady,mStageStarted;
	/**
	 * mComboTime throttles the combo decay to one step per 100 ms. mTime holds the last start or
	 * resume timestamp, which is passed to saveLevel.
	 */
	private long mComboTime,mTime,mBirdTime,mBirdCoolDown;
	
	private int mLevel,misscount;
	/**
	 * Per-stage points to gain and seconds allowed. Stage n reads index n-1, so stage 1 needs 30
	 * more points within 60 s. Both arrays hold 14 entries, which bounds the stage number.
	 */
	private static int[] levelscore={30,40,60,80,80,80,80,90,90,90,90,90,90,90};
	private static int[] times={60,80,80,90,100,110,120,120,120,120,120,120,140,140};	
	
	public Random mRandom;
	
	private float[] mCoordinates;
	private float[] mLaunchCoordinates;
	private float[] mArrCoordinates,mBowCoordinates;
	public Sprite mArrSprite;
	
	private float tempr;
	private float ylast,xlast,pRotationRad;
	private static float pRotation;

	/**
	 * Rope link bodies and their drawn segments. Index k of net1Chains draws the segment ending at
	 * rope1links index k, and the same holds for net2Chains and rope2links. netChains holds the
	 * four cross lines.
	 */
	public static ArrayList<Body> rope1links,rope2links;
	public static ArrayList<SpriteChain> netChains,net1Chains,net2Chains;

	public HashMap<String, Vector2> mPaths;
	
	/**
	 * touchballindex is the pooled ball currently at the launch point. It is -1 until the first
	 * prepareBall moves it to 0.
	 */
	private int MAXBALL,touchballindex;
	private boolean beupdate;
	private float windforcex,windforcey;
	private float mLastVelocity;

	/**
	 * When registered, this handler advances the camera by a fixed 1.0 s step each frame, whatever
	 * time actually elapsed.
	 */
	public IUpdateHandler arrUpdateHandler = new IUpdateHandler(){
		@Override
		public void onUpdate(float pSecondsElapsed) {
			ResourcesManager.getInstance().camera.onUpdate(1.0f);
		}

		@Override
		public void reset() {}
	};
	
	/**
	 * Resets all per-play state and loads saved stats. createScene calls it first, because
	 * MAXBALL, the lists and the level and chapter numbers must exist before the balls, net and
	 * map are built.
	 */
	private void init(){	

		mComboTime = 0;
		mAttempts = 0;
		mComboCounter = 0;
		mDragReady = false;
		iscontacted=false;
		ismissed=false;
		ismenushowed=false;
		isover=false;

		mChapter=GameData.getInstance().SelectedChapter;
		mLevel=GameData.getInstance().getCurrentLevel();	

		mPaths=new HashMap<>();
		userData=new HashMap<>();
		netChains = new ArrayList<>();
		net1Chains = new ArrayList<>();
		net2Chains = new ArrayList<>();

		mBalls = new ArrayList<>();
		mBallsBody = new ArrayList<>();
		
		windforcex=0;
		windforcey=0;
		
		// initBalls and prepareBall size their loops by this, so it must be set before either
		// runs.
		MAXBALL=6;
		touchballindex=-1;
		misscount=0;

		mRandom=new Random();	
		beupdate=false;
		
		mBirdTime=0;
		// 50 s expressed in milliseconds, to match the System.currentTimeMillis timestamps.
		mBirdCoolDown=50*1000;
		
		// A level starts at the stage with its own number. Level 3 therefore opens with stage 3,
		// which needs levelscore[2] = 60 points in times[2] = 80 s.
		mStage=mLevel;
		mStageStarted=false;	
		targetscore=0;
		mLastVelocity=0;

		String Level_Key="";
		// Chapters above 1 get their own stats key suffix, such as "_chapter2".
		if (mChapter > 1) {
			Level_Key = "_chapter" + mChapter;
		}	
		Stats temp = new Stats(ResourcesManager.getInstance().activity,
				"stats_data", Level_Key);
		// A null result means nothing was read, and a fresh Stats object for the same file and key
		// is made instead.
		Stats read = temp.readObject(ResourcesManager.getInstance().activity);

		if (read != null) {
			GameData.sStats = read;
			// The loaded object is given the same file name and key before it is shared through
			// GameData.sStats.
			GameData.sStats.setFile("stats_data", Level_Key);
		} else {
			GameData.sStats = new Stats(ResourcesManager.getInstance().activity,
					"stats_data", Level_Key);
		}
	}

	@Override
	public SceneType getSceneType() {
		return null;
	}

	/**
	 * The world is unregistered from both the engine and this scene before it is disposed, so
	 * neither keeps stepping it. The null check makes a second call skip the physics teardown.
	 */
	@Override
	public void disposeScene() {
		if(mPhysicsWorld != null) {
			resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);		
			unregisterUpdateHandler(mPhysicsWorld);
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}	

		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();
		System.gc();
	}

	/**
	 * The back key toggles the pause board: it shows it when hidden and hides it when shown, which
	 * also resumes updates.
	 */
	@Override
	public void onBackKeyPressed() {
		if(ismenushowed){
			hideMenu();	
		}else{
			showMenu();
		}
	}
	/**
	 * Saves preferences, resets the current level to 1 and the score to 0, and parks the HUD off
	 * screen. It then restores the camera centre recorded in createScene before handing control to
	 * the menu.
	 */
	private void exitGameScene() {
		ResourcesManager.getInstance().activity.savePreferences();
		GameData.getInstance().setCurrentlevel(1);
		GameData.getInstance().score=0;

		hud.setPosition(-1000, -1000);
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX,	camcenterY);		
		SceneManager.getInstance().createMenuFromGameScene(engine);				
	}
	
	/**
	 * Lays three panels along the top edge with their left edges at x = 0, 320 and 640. Sprites
	 * are positioned by their centre, so half the width is added and half the height is subtracted
	 * from CAMERA_HEIGHT; a panel 100 px tall therefore centres 50 px below the top.
	 */
	private void createHUD(){
		hud = new HUD();
		
		mMenuRecord=new Sprite(0, 0, ResourcesManager.getInstance().mMenuRecordRegion, vbom);
		mMenuRecord.setPosition(mMenuRecord.getWidth()*0.5f,ResourcesManager.CAMERA_HEIGHT-mMenuRecord.getHeight()*0.5f);
		hud.attachChild(mMenuRecord);

		mMenuScore=new Sprite(0, 0, ResourcesManager.getInstance().mMenuScoreRegion, vbom);
		mMenuScore.setPosition(320+mMenuScore.getWidth()*0.5f,ResourcesManager.CAMERA_HEIGHT-mMenuScore.getHeight()*0.5f);
		hud.attachChild(mMenuScore);

		mMenuTime=new Sprite(0, 0, ResourcesManager.getInstance().mMenuTimeRegion, vbom);
		mMenuTime.setPosition(640+mMenuTime.getWidth()*0.5f,ResourcesManager.CAMERA_HEIGHT-mMenuTime.getHeight()*0.5f);
		hud.attachChild(mMenuTime);
		
		// The last numeric argument is the character capacity each Text is built with, which
		// limits how long a later setText string can be.
		mTimeText = new Text(mMenuTime.getX(),mMenuTime.getY()-10, ResourcesManager.getInstance().font, "0", 10,vbom);
		mTimeText.setScale(0.6f);
		hud.attachChild(mTimeText);

		mScoreText = new Text(mMenuScore.getX()+mMenuScore.getWidth()*0.15f,mMenuScore.getY()-10, ResourcesManager.getInstance().font, "0", 14,vbom);
		mScoreText.setScale(0.6f);
		hud.attachChild(mScoreText);

		mHighScoreText = new Text(mMenuScore.getX()-mMenuScore.getWidth()*0.25f,mMenuScore.getY()-10, ResourcesManager.getInstance().font, "0", 14,vbom);
		mHighScoreText.setScale(0.6f);
		hud.attachChild(mHighScoreText);

		mStageHUDText = new Text(mMenuRecord.getX()-mMenuRecord.getWidth()*0.3f,mMenuRecord.getY()-10, ResourcesManager.getInstance().font, "", 22,vbom);
		mStageHUDText.setScale(0.6f);
		hud.attachChild(mStageHUDText);

		mTargetHUDText = new Text(mMenuRecord.getX()+mMenuRecord.getWidth()*0.15f,mMenuRecord.getY()-10, ResourcesManager.getInstance().font, "", 22,vbom);
		mTargetHUDText.setScale(0.6f);
		hud.attachChild(mTargetHUDText);

		ResourcesManager.getInstance().camera.setHUD(hud);
			
	}
	/**
	 * Builds the pause/result board and its buttons, parked off screen and hidden. All three
	 * buttons are registered as touch areas here; showMenu, showMenuWon and showMenuFail later
	 * register or unregister the restart and next buttons to match what is shown.
	 */
	private void initBoard(){	
		// The board halves wait at (-1000, -1000) until crashBoard moves them under the board and
		// gives them bodies.
		boardleftSprite = new Sprite(-1000,-1000, ResourcesManager.getInstance().mBoardleft, vbom);
		boardleftSprite.setCullingEnabled(true);
		getLastChild().attachChild(boardleftSprite);
		
		boardrightSprite = new Sprite(-1000,-1000, ResourcesManager.getInstance().mBoardright, vbom);
		boardrightSprite.setCullingEnabled(true);
		getLastChild().attachChild(boardrightSprite);
		
		boardMenu = new Sprite(0,0,ResourcesManager.getInstance().mBoardMenu, vbom);
		boardMenu.setPosition(1000,1000);
		boardMenu.setVisible(false);
		boardMenu.setCullingEnabled(true);
		boardMenu.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getLastChild().attachChild(boardMenu);

		mBoardLine1Text = new Text(boardMenu.getWidth() * 0.5f,  boardMenu.getHeight()*0.75f, ResourcesManager.getInstance().font,	"PAUSE", 10,vbom);
		mBoardLine1Text.setCullingEnabled(true);
		boardMenu.attachChild(mBoardLine1Text);

		mBoardLine2Text = new Text(boardMenu.getWidth()*0.5f, boardMenu.getHeight()*0.6f, ResourcesManager.getInstance().font, "Level " + mLevel, 10,vbom);
		mBoardLine2Text.setCullingEnabled(true);
		boardMenu.attachChild(mBoardLine2Text);

		// Each button grows to 1.1x on press and returns to 1x on release, acting only on release.
		// The handler returns true so the touch is consumed.
		exitMenu = new Sprite(0, 0,ResourcesManager.getInstance().mExitMenu, vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){

				if(pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					ResourcesManager.getInstance().activity.hideBannerAds();
					this.setScale(1.0f);
					hideMenu();
					exitGameScene();
					resourcesManager.activity.showBannerAds();
					return true;
				}	
				return true;	

			}

		};
		exitMenu.setPosition(boardMenu.getWidth()*0.25f, boardMenu.getHeight()*0.3f);
		exitMenu.setCullingEnabled(true);
		registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);

		restartMenu = new Sprite(0, 0,ResourcesManager.getInstance().mRestartMenu, vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){

				if(pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					ResourcesManager.getInstance().activity.hideBannerAds();
					resetGame();
				}
				return true;	

			}

		};
		restartMenu.setPosition(boardMenu.getWidth()*0.75f, boardMenu.getHeight()*0.3f);
		restartMenu.setCullingEnabled(true);
		registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);

		nextMenu = new Sprite(0, 0,ResourcesManager.getInstance().mNextMenu, vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){

				if(pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					ResourcesManager.getInstance().activity.hideBannerAds();
					
					// Moves to the next level in this chapter. Past the last level, which is
					// MAXLEVELS / MAXWORLDS, the number is stepped back, so the same level
					// reloads.
					mLevel=mLevel+1;
					if(mLevel>GameData.MAXLEVELS/GameData.MAXWORLDS){
						mLevel--;
						SceneManager.getInstance().LoadLevel(mLevel);
					}else{
						SceneManager.getInstance().LoadLevel(mLevel);
					}
				}
				return true;	

			}

		};
		nextMenu.setPosition(boardMenu.getWidth()*0.75f, boardMenu.getHeight()*0.25f);
		nextMenu.setCullingEnabled(true);
		registerTouchArea(nextMenu);
		boardMenu.attachChild(nextMenu);

		// The pass and fail stamps are children of the board and stay at (-1000, -1000) until
		// showStarEffect animates one into place.
		mPass=new Sprite(-1000,-1000, ResourcesManager.getInstance().mPassRegion, vbom);
		mPass.setCullingEnabled(true);
		mPass.setZIndex(5);
		boardMenu.attachChild(mPass);
		sortChildren();

		mFailed=new Sprite(-1000,-1000, ResourcesManager.getInstance().mFailedRegion, vbom);
		mFailed.setCullingEnabled(true);
		mFailed.setZIndex(5);
		boardMenu.attachChild(mFailed);
		sortChildren();
	}
	
	/**
	 * The order of steps matters here. The two layer entities are attached first, so
	 * getFirstChild() always returns firstlayer. Once TMX layers are appended after lastlayer,
	 * getLastChild() returns the final TMX layer, which then parents everything attached through
	 * it further down.
	 */
	@Override
	public void createScene() {
		init();
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();

		firstlayer = new Entity();    		
		attachChild(firstlayer);

		lastlayer = new Entity();    		
		attachChild(lastlayer);

		createBackground();
		//Box2d physicsworld	
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, -19.6133f), true);
		
		//Load tmx tiledmap		
		try{		
			final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(), engine.getTextureManager(), 				
					vbom);						
			// The map path is built from the chapter and level, so chapter 2, level 5 loads
			// tmx/Chapter2/Level5.tmx. A load failure is rethrown unchecked and aborts scene
			// creation.
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter"+mChapter+"/Level"+mLevel+".tmx");				
		} catch (final TMXLoadException e)	{
			throw new IllegalStateException(e);
		}				
		
		// The size of the first layer with a non-zero size is taken as the map size and passed to
		// every entity built below.
		float width=0;
		float height=0;
		for (TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {
			if(width==0&&height==0){
				width=tmxLayer.getWidth();
				height=tmxLayer.getHeight();
			}
			// Each layer is moved from the map onto this scene and given z-index 8 for the next
			// child sort.
			tmxLayer.detachSelf();				
			this.attachChild(tmxLayer);
			tmxLayer.setZIndex(8);					
		}			

		String type;
		// Entity type resolution: the value of a group's first property is the default for all its
		// objects, and an object's own "type" property overrides it. A group property "wall" with
		// an object property type=goal yields "goal".
		for (TMXObjectGroup group : this.mTMXTiledMap.getTMXObjectGroups()) {	

			for (TMXObject object : group.getTMXObjects())			
			{	
				type = "";
				if (group.getTMXObjectGroupProperties().size() > 0)					
				{					
					type = group.getTMXObjectGroupProperties().get(0).getValue();			
				}
				HashMap<String,String> properties = new HashMap<>();				
				final int size = object.getTMXObjectProperties().size();				
				for (int i = 0; i < size; i++ ) {					
					properties.put(object.getTMXObjectProperties().get(i).getName(), object.getTMXObjectProperties().get(i).getValue());				
				} 				
				if (properties.containsKey("type") ){					
					type = properties.get("type");				
				}				
				Entities.addEntity(ResourcesManager.getInstance().activity,this, object.getX(), object.getY(), object.getWidth(), object.getHeight(), type,width,height,properties);		
			}		
		}	
		
		// Both calls need the goal and net bodies that the map entities supply, so they must
		// follow the object loop.
		joinGoal();
		createRopeNet(mNetfrontBody,mNetbackBody);
		
		// This is the aiming arrow; onSceneTouchEvent moves, rotates and stretches it during a
		// drag.
		mLaunch = new Sprite(0,0,ResourcesManager.getInstance().mArrlaunchRegion, vbom);
		mLaunch.setVisible(false);
		getFirstChild().attachChild(mLaunch);
		
		mNumber3 = new Sprite(500,300,ResourcesManager.getInstance().m3Region, vbom);
		mNumber3.setVisible(false);
		getLastChild().attachChild(mNumber3);
		
		mNumber2 = new Sprite(500,300,ResourcesManager.getInstance().m2Region, vbom);
		mNumber2.setVisible(false);
		getLastChild().attachChild(mNumber2);
		
		mNumber1 = new Sprite(500,300,ResourcesManager.getInstance().m1Region, vbom);
		mNumber1.setVisible(false);
		getLastChild().attachChild(mNumber1);
		
		mGo = new Sprite(500,300,ResourcesManager.getInstance().mGoRegion, vbom);
		mGo.setVisible(false);
		getLastChild().attachChild(mGo);
		
		// Starts at the bottom edge of mGoalRectangle; showGoalScoreText later moves it to the
		// upper sensor.
		mGoalScoreText = new Text(mGoalRectangle.getX(), mGoalRectangle.getY() - mGoalRectangle.getHeight()*0.5f,ResourcesManager.getInstance().font, "0", 10, vbom);
		mGoalScoreText.setVisible(false);
		mGoalScoreText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getLastChild().attachChild(mGoalScoreText);
		
		mStageText = new Text(0,0,ResourcesManager.getInstance().font, "", 22,vbom);
		mStageText.setVisible(false);
		getLastChild().attachChild(mStageText);

		//init balls
		initBalls();
		createHUD();
		
		//front layer
		final Sprite mFront= new Sprite(500,300,ResourcesManager.getInstance().mGameBackgroundFrontRegion, vbom);
		getLastChild().attachChild(mFront);

		//AD BALL
		if(GameData.getInstance().startcount>=4){
			mAD= new Sprite(mRandom.nextInt(165)+760,mRandom.nextInt(100)+70,ResourcesManager.getInstance().mADRegion, vbom);		
			getLastChild().attachChild(mAD);
		}

		mCombo= new Sprite(900,268,ResourcesManager.getInstance().mComboRegion, vbom);
		getLastChild().attachChild(mCombo);
		mCombo.setVisible(false);	

		// The combo count sits 25 px left of the combo badge's left edge.
		mComboText = new Text(mCombo.getX()-mCombo.getWidth()*0.5f-25, mCombo.getY(), ResourcesManager.getInstance().font,"1", 3, vbom);
		getLastChild().attachChild(mComboText);
		mComboText.setVisible(false);

		// A 100 × 5 px timer bar. With its anchor at the left edge, updateCombo's width cuts
		// shrink it toward that edge.
		mComboRectangle = new Rectangle(mCombo.getX()-mCombo.getWidth()*0.5f, mCombo.getY()-mCombo.getHeight()*0.5f-10, 100, 5, vbom);
		mComboRectangle.setColor(1, 1, 0);
		mComboRectangle.setAnchorCenterX(0);
		getLastChild().attachChild(mComboRectangle);
		mComboRectangle.setVisible(false);
		
		initBoard();

		this.setOnSceneTouchListener(this);		
		
		// The world is stepped by the scene, so setIgnoreUpdate(true) in showMenu also freezes
		// physics.
		registerUpdateHandler(mPhysicsWorld);

		if(resourcesManager.activity.DEBUG){
			DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld,vbom);
			this.attachChild(debugdraw);
		}

		// The contact listener receives this scene so it can reach the public bodies and flags.
		mContactListener = new WorldContact(resourcesManager.activity,this);
		mPhysicsWorld.setContactListener(mContactListener);
		
		// Balls stay idle and touches are ignored until this intro chain sets mStageStarted.
		playTextReady(mStage);	
		
		mTime=System.currentTimeMillis();
		
		// The per-frame game loop. It runs only while the scene updates, so the pause menu stops
		// it too.
		registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void reset() {}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				updateBalls();	
				updateRope();
				
				if(!ismenushowed&&mStageStarted){
					// The combo bar loses 3 px every 100 ms or more. A full 100 px bar empties
					// after 34 steps, about 3.4 s, and the combo resets on the following step.
					if (System.currentTimeMillis()-mComboTime >= 100) {
						updateCombo();
						mComboTime=System.currentTimeMillis();
					}							
					// Remaining seconds equal starttime minus the whole seconds since mCountTime.
					// With starttime 60 and 12,700 ms elapsed, integer division gives 12, so the
					// countdown shows 48.
					GameData.getInstance().countdown=(int) (GameData.getInstance().starttime-(System.currentTimeMillis()-GameData.getInstance().mCountTime)/1000);
					// At zero time, a score below target ends the game. Otherwise the next stage
					// begins, and playTextReady clears mStageStarted so this branch does not fire
					// again on the next frame.
					if(GameData.getInstance().countdown<=0){
						if(GameData.getInstance().score<targetscore){
							GameOver();
						}else{
							mStage++;
							// stages are 1-based, so the last valid stage is levelscore.length
							if(mStage>levelscore.length){
								mStage=levelscore.length;
							}
							playTextReady(mStage);	
							// The launch marker is hidden, and every ball is made dynamic so the
							// ball held at the launch point drops.
							mStaticSprite.setVisible(false);	
							for(int i=0;i<MAXBALL;i++){
								mBallsBody.get(i).setType(BodyType.DynamicBody);
							}
						}						
					}
				}
				// The HUD texts refresh every frame, including between stages and under the result
				// board.
				mTimeText.setText(String.valueOf(GameData.getInstance().countdown));
				mScoreText.setText(String.valueOf(GameData.getInstance().score));	
				mHighScoreText.setText(String.valueOf(GameData.getInstance().bestscore));
				
			}

		});	


	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Touches count only while a world exists and a stage is running. DOWN arms aiming, MOVE
	 * updates the arrow, and UP fires. DOWN, UP and MOVE are consumed.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		if(mPhysicsWorld != null && mStageStarted)	{

			switch (pSceneTouchEvent.getAction()){		
			case TouchEvent.ACTION_DOWN:
				
				// Only the ball held static at the launch point can be aimed, not one still in flight.
				if(touchballindex>=0&&touchballindex<=mBalls.size()&&mBallsBody.get(touchballindex).getType()==BodyType.StaticBody){
					
					mLaunch.setPosition(mBalls.get(touchballindex).getX(),mBalls.get(touchballindex).getY());
						
					// The launch point is recorded only when a drag starts, so repeated DOWN
					// events keep the first point.
					if(!mDragReady){
						launchpx=mBalls.get(touchballindex).getX();
						launchpy=mBalls.get(touchballindex).getY();
					}								
					mDragReady = true;	
				}
				return true;
			// Clearing both sensor flags before the shot lets this ball score again on its new
			// flight.
			case TouchEvent.ACTION_UP:
				
				if(mDragReady){			
					mBalls.get(touchballindex).waytouched=false;
					mBalls.get(touchballindex).goaltouched=false;
					mLaunch.setVisible(false);
					mLaunch.setScale(1);
					mLaunch.setRotation(0);	
					
					// The release point, not the drag path, sets the shot, and the ball travels
					// toward where the finger was lifted.
					shootball(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					mAttempts++;		 			
					mDragReady = false;
				}	
				return true;
				
			case TouchEvent.ACTION_MOVE:			
				if(mDragReady){
					// The scale is the drag length divided by the arrow height. For an arrow 50 px
					// tall and a 150 px drag it is 3; drags shorter than the arrow keep the
					// previous scale.
					final float scale = (float)Math.sqrt((pSceneTouchEvent.getX()-launchpx)*(pSceneTouchEvent.getX()-launchpx)+
							(pSceneTouchEvent.getY()-launchpy)*(pSceneTouchEvent.getY()-launchpy))/mLaunch.getHeight();
	
					mLaunch.setRotation(rotateFromPointToPoint(launchpx, launchpy, 
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY())); 			
					// With the scale centre at the arrow's left end, stretching extends it away
					// from the ball.
					mLaunch.setScaleCenterX(0);			
	
					if(scale>1){
						mLaunch.setScale(scale);				
					}
					mLaunch.setVisible(true);				
				}
				return true;
				
			default: 
				break;

			}
		}		
		return false;
	}	
	
	/**
	 * Launches the ball at the launch point toward (x, y) with velocity (x - launchpx, y -
	 * launchpy) × SCALE_FACTOR. The body is read from the sprite's user data, which initBalls set.
	 */
	private void shootball(float x,float y){
		if(touchballindex>=0&&touchballindex<=mBalls.size()){		
			final Vector2 vector = Vector2Pool.obtain((x-launchpx)*SCALE_FACTOR,(y-launchpy)*SCALE_FACTOR);	
			
			final Body body=(Body) mBalls.get(touchballindex).getUserData();
			body.setType(BodyType.DynamicBody);
			body.setLinearVelocity(vector);
			// A fixed spin of -5 rad/s is applied to every shot.
			body.setAngularVelocity(-5f);		
			Vector2Pool.recycle(vector);

			mStaticSprite.setVisible(false);
			// The timer runs on the engine, not the scene, so the next ball is prepared 0.6 s
			// later even if the game is paused in between.
			ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback(){	
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler){							
					prepareBall();
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);						
				}					
			}));	
		}
	}

	/**
	 * A single background sprite with both parallax factors at 0, so it never scrolls.
	 */
	private void createBackground(){  
		mBackground = new ParallaxBackground2d(0, 0, 0);    		
		mBackground.attachParallaxEntity(new ParallaxBackground2dEntity(0.0f, 0.0f, new Sprite(500, 300, resourcesManager.mGameBackgroundRegion, vbom), false,false,true));  		
		setBackground(mBackground);			
	}

	/**
	 * Guarded by isover, so only the first of any repeated calls shows the board, saves and
	 * unlocks.
	 */
	public void roundWon() {	
		if(!isover){
			isover=true;
			showMenuWon();
			showStarEffect(1);
			GameData.sStats.saveLevel(mLevel, mAttempts, mTime);
			ResourcesManager.getInstance().activity.data.sendEmptyMessage(1);
			// A chapter's last level unlocks nothing.
			if(mLevel<GameData.MAXLEVELS/GameData.MAXWORLDS){	
				// Unlocks only when the level just won, counted across chapters as (chapter - 1) ×
				// levels per chapter + level, equals the furthest level reached. Replaying an
				// older level unlocks nothing.
				if( (mChapter-1)*(GameData.MAXLEVELS/GameData.MAXWORLDS)+mLevel==  GameData.getInstance().getCurrentLevel()){
					GameData.getInstance().unlockNextLevel();
				}				
			}
			// Even levels show an interstitial after 0.8 s, and odd levels show the banner at
			// once.
			if(mLevel%2==0){
				resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback(){	
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler){							
						ResourcesManager.getInstance().activity.showInterstitialAds();
						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);						
					}					
				}));
			}else{
				ResourcesManager.getInstance().activity.showBannerAds();
			}		
		}	
	}
	/**
	 * Guarded by isover, so the fail board, best-score save and ad happen only once.
	 */
	public void GameOver(){
		if(!isover){
			isover=true;
			showMenuFail();
			showStarEffect(2);
			GameData.getInstance().saveBestScore();
			// nextInt(10) < 3 holds for 0, 1 and 2, so an interstitial follows about 3 times in
			// 10, and otherwise the banner shows.
			if(mRandom.nextInt(10)<3){
				resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback(){	
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler){							
						ResourcesManager.getInstance().activity.showInterstitialAds();
						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);						
					}					
				}));
			}else{
				ResourcesManager.getInstance().activity.showBannerAds();
			}
		}	
	}

	/**
	 * Restarts by reloading the game scene after saving preferences, with score 0 and the current
	 * level set to 1.
	 */
	public void resetGame() {
		resourcesManager.activity.savePreferences();
		GameData.getInstance().score=0;
		GameData.getInstance().setCurrentlevel(1);
		SceneManager.getInstance().loadGameScene(engine);
	}

	/**
	 * Result 1 animates the pass stamp, and any other value the fail stamp. The stamp drops from
	 * 300 px above while shrinking from 10x to 1x over 0.3 s; when it lands, stars burst, the
	 * camera shakes and a bang plays.
	 */
	private void showStarEffect(int result){	
		final float starX=boardMenu.getWidth()*0.5f;
		final float starY=boardMenu.getHeight()*0.75f;
		
		if(result==1){	
			mPass.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifierListener() {	
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
						@Override
						public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {	

							addFlystar(starX, starY,mPass.getWidth(), mPass.getHeight(), 
									ResourcesManager.getInstance().mParticleStarRegion, SceneManager.getInstance().getCurrentScene());
							GameScene.this.camera.shake(.3f, 3f);	
							SFXManager.playsBang(1, 0.5f);								
						}
					},						
					new MoveModifier(0.3f, starX, 300+starY, starX, starY, EaseExponentialOut.getInstance()),
					new ScaleModifier(0.3f, 10, 1, EaseExponentialOut.getInstance())
					));	
		}else{
			mFailed.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifierListener() {	
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
						@Override
						public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {	

							addFlystar(starX, starY,mFailed.getWidth(), mFailed.getHeight(), 
									ResourcesManager.getInstance().mParticleStarRegion, SceneManager.getInstance().getCurrentScene());
							GameScene.this.camera.shake(.3f, 3f);	
							// On failure the board is also broken into two swinging halves.
							crashBoard();
							SFXManager.playsBang(1, 0.5f);								
						}
					},						
					new MoveModifier(0.3f, starX, 300+starY, starX, starY, EaseExponentialOut.getInstance()),
					new ScaleModifier(0.3f, 10, 1, EaseExponentialOut.getInstance())
					));	
			
		}
	}
	/**
	 * The emitter covers a pX-centred area dx × dy in size. It spawns 60 to 100 particles per
	 * second, up to 200 alive, each drifting upward then pulled down by the -100 acceleration.
	 */
	private void addFlystar(final float pX,final float pY,final float dx,final float dy,final ITextureRegion pTexture,final Scene pScene){
		final IParticleEmitter emitter = new RectangleParticleEmitter(pX, pY, dx, dy);
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(emitter, 60, 100, 200, pTexture, vbom);
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-40, +40, 30, 60));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, -100));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.6f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.7f, 1.0f, 1f, 0.6f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 2, 1.4f, 0.2f));	
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.5f,2.8f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 2, 0.7f, 0f));
		particleSystem.setZIndex(9);
		
		boardMenu.attachChild(particleSystem);
		sortChildren();		
		
		// Spawning stops after 0.2 s, so only one short burst is emitted.
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.2f,new ITimerCallback(){								
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){	
				particleSystem.setParticlesSpawnEnabled(false);
				resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);								
			}					
			}));		
		
		// The system is detached after 1 s, taking with it any particles still alive despite their
		// 1.5 to 2.8 s expiry.
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(1f,new ITimerCallback(){								
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){	
				particleSystem.detachChildren();
				boardMenu.detachChild(particleSystem);		
				resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);							
				}					
			}));		
	
	}

	/**
	 * Shows only the next button and keeps updates running, so physics continues under the board.
	 * The visibility check stops a second call from re-registering buttons.
	 */
	private void showMenuWon(){	
		if(!boardMenu.isVisible()){
			ismenushowed=true;
			mBoardLine1Text.setVisible(false);
			mBoardLine2Text.setVisible(false);
			restartMenu.setVisible(false);
			unregisterTouchArea(restartMenu);
			nextMenu.setVisible(true);
			registerTouchArea(nextMenu);
			boardMenu.setPosition(500,300);
			boardMenu.setVisible(true);	
		}
	}
	
	/**
	 * The fail version shows only restart and likewise leaves physics running under the board.
	 */
	private void showMenuFail(){	
		if(!boardMenu.isVisible()){
			ismenushowed=true;
			mBoardLine1Text.setVisible(false);
			mBoardLine2Text.setVisible(false);
			restartMenu.setVisible(true);
			registerTouchArea(restartMenu);
			nextMenu.setVisible(false);
			unregisterTouchArea(nextMenu);
			boardMenu.setPosition(500,300);
			boardMenu.setVisible(true);	
		}
	}
	/**
	 * Pauses by freezing scene updates, which include physics and the game loop. The remaining
	 * time is saved in temstarttime: the full stage time if the countdown has not started,
	 * otherwise the current countdown.
	 */
	public void showMenu(){	
		ismenushowed=true;
		setIgnoreUpdate(true);
		mBoardLine1Text.setVisible(true);
		mBoardLine2Text.setVisible(false);	
		
		if(!mStageStarted){
			GameData.getInstance().temstarttime=GameData.getInstance().starttime;
		}else{
			GameData.getInstance().temstarttime=GameData.getInstance().countdown;
		}		

		restartMenu.setVisible(true);
		registerTouchArea(restartMenu);
		nextMenu.setVisible(false);
		unregisterTouchArea(nextMenu);
		boardMenu.setPosition(500,360);
		boardMenu.setVisible(true);		
	}

	/**
	 * Resumes the countdown from the saved remainder by resetting its base time to now. Paused at
	 * 37 s, the countdown restarts at 37, and the fraction of a second already used is dropped.
	 */
	private void hideMenu(){	
		ismenushowed=false;
		setIgnoreUpdate(false);	
		boardMenu.setPosition(1000,1000);
		boardMenu.setVisible(false);

		mTime=System.currentTimeMillis();
		GameData.getInstance().mCountTime=System.currentTimeMillis();
		GameData.getInstance().starttime=GameData.getInstance().temstarttime;
	}

	/**
	 * Welds the back and front net bodies to the goal body, so the net moves with it.
	 */
	public void joinGoal() {
		//goal body
		this.joinRopeBodies(mNetbackBody, mGoalBody);
		this.joinRopeBodies(mNetfrontBody, mGoalBody);
		
	}

	/**
	 * A revolute joint with both limits at 0° allows no relative rotation, so it acts as a weld
	 * pinned at the first body's position.
	 */
	public void joinRopeBodies( Body chainLinkBody1, Body chainLinkBody2) {
		RevoluteJointDef chainLinkDef = new RevoluteJointDef();
		chainLinkDef.collideConnected = false;

		chainLinkDef.initialize(chainLinkBody1, chainLinkBody2, chainLinkBody1.getPosition());

		chainLinkDef.enableMotor = false;
		chainLinkDef.motorSpeed = 0.0f;

		chainLinkDef.enableLimit = true;
		chainLinkDef.lowerAngle = MathUtils.degToRad(0);
		chainLinkDef.upperAngle = MathUtils.degToRad(0);
		mPhysicsWorld.createJoint(chainLinkDef);

	}
	/**
	 * Returns the arrow angle in degrees. dy is from minus to, so the point (10, 10) from the
	 * origin gives atan(-1) = -45. Targets to the left get 180 added, so (-10, 10) gives 45 + 180
	 * = 225. A vertical drag makes the tangent infinite, and atan returns ±90.
	 */
	private float rotateFromPointToPoint(float fromx,float fromy, float tox, float toy) {
		final float dy = fromy - toy;  
		final float dx = tox - fromx;  
		final float tan = dy / dx;  
		final float angle = (float)Math.atan(tan);  
		float rotation = (float)Math.toDegrees(angle); 
		if (tox < fromx) {  
			rotation = (float)Math.toDegrees(angle) + 180;
		}
		return rotation;
	}

	private void scoreCount() {
		if(GameData.getInstance().score>GameData.getInstance().bestscore){
			GameData.getInstance().bestscore=GameData.getInstance().score;
		}
	}
	/**
	 * Floats the text from the upper sensor's top edge 50 px up over 2 s while fading out.
	 * Clearing modifiers first restarts the float when goals come quickly.
	 */
	public void showGoalScoreText(final String pText) {

		mGoalScoreText.setVisible(true);
		mGoalScoreText.setText(pText);
		mGoalScoreText.clearEntityModifiers();
		
		final IEntityModifier entityModifier = new ParallelEntityModifier(
				new IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						// Alpha is reset after the fade so the next goal's text starts opaque.
						mGoalScoreText.setVisible(false);
						mGoalScoreText.setAlpha(1);
					}
				},
				new MoveModifier(2.0f, mWayupRectangle.getX(), mWayupRectangle.getY()+mWayupRectangle.getHeight()*0.5f, mWayupRectangle.getX(),mWayupRectangle.getY()+mWayupRectangle.getHeight()*0.5f+50,
						EaseStrongOut.getInstance()), 
						new AlphaModifier(2.0f, 1, 0)
						);
		mGoalScoreText.registerEntityModifier(entityModifier);
	}
		
	/**
	 * Sets up stage pStage, which must be 1..14 to index the arrays. The target is the current
	 * score plus the stage quota, so a score of 35 entering stage 2 gives a target of 75.
	 */
	private void playTextReady(int pStage) {
		
		GameData.getInstance().starttime=times[pStage-1];
		GameData.getInstance().temstarttime=GameData.getInstance().starttime;
		mStageStarted=false;		
		targetscore=GameData.getInstance().score+levelscore[pStage-1];

		mStageHUDText.setText(String.valueOf(pStage));
		mTargetHUDText.setText(String.valueOf(targetscore));
		mStageText.setText(" STAGE "+pStage+"\nTARGET "+targetscore);

		mStageText.setVisible(true);
		mStageText.clearEntityModifiers();
		// The stage banner bounces in from x = -70 to the centre over 2 s.
		mStageText.registerEntityModifier(new MoveModifier(2f, -70, 420,500,420, EaseBounceOut.getInstance()));
		
		// The chain runs on engine timers: 3 at 1.5 s, 2 at 2.5 s, 1 at 3.5 s and Go at 4.5 s, and
		// play starts at 5.5 s. Engine timers keep running while the scene is paused.
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback(){							
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){								
				playText3();
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}					
		}));			
	}
	
	/**
	 * Each count sprite grows from 0.3x to 1.2x and fades to 40% over 1 s, then hides and calls
	 * the next step.
	 */
	private void playText3() {		
		mNumber3.setVisible(true);
		mNumber3.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, 0.3f, 1.2f),new AlphaModifier(1, 1, 0.4f)));
		SFXManager.playsTimerSound(1, 1);
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){								
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){	
				mNumber3.setVisible(false);
				playText2();							
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}					
		}));
	}
	private void playText2() {
		mNumber2.setVisible(true);
		mNumber2.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, 0.3f, 1.2f),new AlphaModifier(1, 1, 0.4f)));
		SFXManager.playsTimerSound(1, 1);
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){								
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){	
				mNumber2.setVisible(false);
				playText1();							
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}					
		}));
	}
	private void playText1() {
		mNumber1.setVisible(true);
		mNumber1.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, 0.3f, 1.2f),new AlphaModifier(1, 1, 0.4f)));
		SFXManager.playsTimerSound(1, 1);
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){								
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){	
				mNumber1.setVisible(false);
				playTextGo();							
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}					
		}));
	}
	/**
	 * Slides the banner off to the right, then after 1 s starts the clock, enables touches and
	 * places the first ball.
	 */
	private void playTextGo() {
		mStageText.setVisible(true);
		mStageText.clearEntityModifiers();
		mStageText.registerEntityModifier(new MoveModifier(2f, 500, mStageText.getY(), 1200,mStageText.getY(), EaseStrongOut.getInstance()));
		
		mGo.setVisible(true);
		mGo.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, 0.6f, 1.6f),new AlphaModifier(1, 1, 0.4f)));
		SFXManager.playsStartSound(1, 1);
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){								
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){	
				mTime=System.currentTimeMillis();
				GameData.getInstance().mCountTime=mTime;
				mStageStarted=true;
				prepareBall();
				mGo.setVisible(false);							
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}					
		}));
	}
		
	/**
	 * Builds two four-link ropes that hang from the right and left net bodies, joins each rope
	 * link to link, draws the segments, adds four cross lines and a soft spring joining the rope
	 * ends, and places the two invisible scoring sensors between the anchors.
	 */
	private void createRopeNet(final Body attachBodyleft,final Body attachBodyright) {
		rope1links=new ArrayList<>();	
		rope2links=new ArrayList<>();
		
		Vector2 vect;
		float lefttmpX, lefttmpY,righttmpX,righttmpY;
		vect= attachBodyright.getWorldCenter();
		// Body positions are in metres and the ratio converts them to pixels. The offsets place each
		// rope anchor 10 px below its body's centre.
		righttmpX = (vect.x * PIXEL_TO_METER_RATIO_DEFAULT)-14;
		righttmpY = (vect.y * PIXEL_TO_METER_RATIO_DEFAULT)-10;
		m1linestartx=righttmpX;
		m1linestarty=righttmpY;
		
		vect= attachBodyleft.getWorldCenter();		
		// The left anchor is offset 6 px right, while the right anchor is offset 14 px left, of
		// their body centres.
		lefttmpX = (vect.x * PIXEL_TO_METER_RATIO_DEFAULT)+6;
		lefttmpY = (vect.y * PIXEL_TO_METER_RATIO_DEFAULT)-10;
		m2linestartx=lefttmpX;
		m2linestarty=lefttmpY;


		int i;
		// Right-rope links step 5 px left and 9 px down each. An anchor at (300, 200) gives links
		// at (295, 191), (290, 182), (285, 173) and (280, 164). The left rope mirrors this toward
		// the right.
		for(i = 1; i <= 4; i++){
			Rectangle linkRectangle=new Rectangle ((righttmpX - i*5),(righttmpY - i*9 ),2, 2, vbom);
			// The 2 × 2 px rectangle only sizes the tiny circle body. It is never attached, and
			// the sprite chains draw the rope instead.
			Body movingBody1 = PhysicsFactory.createCircleBody(mPhysicsWorld, linkRectangle, BodyType.DynamicBody,OBJECT_ROPE_FIXTURE_DEF);
			linkRectangle.setVisible(false);
			movingBody1.setLinearDamping(0.5f);
			movingBody1.setAngularDamping(40f);			
			userData.put("type", "net");		
			movingBody1.setUserData(userData);
			rope1links.add(movingBody1);
		}
		
		for(i = 1; i <= 4; i++){
			Rectangle linkRectangle=new Rectangle ((lefttmpX + i*5),(lefttmpY - i*9),2, 2, vbom);
			Body movingBody1 = PhysicsFactory.createCircleBody(mPhysicsWorld, linkRectangle, BodyType.DynamicBody,OBJECT_ROPE_FIXTURE_DEF);
			linkRectangle.setVisible(false);
			movingBody1.setLinearDamping(0.5f);
			movingBody1.setAngularDamping(40f);			
			userData.put("type", "net");		
			movingBody1.setUserData(userData);
			rope2links.add(movingBody1);
		}
				
		boolean firstLink=true;
		int j=1;
		Body lastLink = null;
		for(final Body link : rope1links) {		
			final RevoluteJointDef revoluteJointDef1 = new RevoluteJointDef();
			SpriteChain nc=null;
			// The first link is pinned to the anchor body, and each later link to the link before
			// it, forming a chain.
			if(firstLink){
				firstLink=false;
				revoluteJointDef1.initialize(link,attachBodyright, link.getPosition());
				nc =new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 3, righttmpX, righttmpY, link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT,vbom);
			}else{	
				revoluteJointDef1.initialize(link, lastLink, link.getPosition());
				nc =new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 3, link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT, lastLink.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, lastLink.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT,vbom);
			}	
			// j counts from 1 here, so the 2nd and 4th links become the cross-line endpoints.
			if(j==2){
				netline1startx2=link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT;
				netline1starty2=link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if(j==4){
				netline1startx3=link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT;
				netline1starty3=link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT;
			}
			getFirstChild().attachChild(nc);				
			net1Chains.add(nc);
			revoluteJointDef1.enableMotor = false;
			revoluteJointDef1.enableLimit = false;
			revoluteJointDef1.collideConnected = false;		
			mPhysicsWorld.createJoint(revoluteJointDef1);
			lastLink = link;	
			j++;
		}
		firstLink=true;
		lastLink = null;
		j=1;
		for(final Body link : rope2links) {		
			final RevoluteJointDef revoluteJointDef1 = new RevoluteJointDef();
			SpriteChain nc=null;
			if(firstLink){
				firstLink=false;
				revoluteJointDef1.initialize(link,attachBodyleft, link.getPosition());
				nc =new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 3, lefttmpX, lefttmpY, link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT,vbom);
			}else{	
				revoluteJointDef1.initialize(link, lastLink, link.getPosition());
				nc =new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 3, link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT, lastLink.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, lastLink.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT,vbom);
			}		
			if(j==2){
				netline2startx2=link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT;
				netline2starty2=link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if(j==4){
				netline2startx3=link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT;
				netline2starty3=link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT;
			}
			getFirstChild().attachChild(nc);				
			net2Chains.add(nc);
			revoluteJointDef1.collideConnected = false;
			mPhysicsWorld.createJoint(revoluteJointDef1);
			j++;
			lastLink = link;
		}
		
		// Cross lines, by netChains index: 0 from the left rope's 2nd link to the right anchor, 1
		// from the left rope's 4th link to the right rope's 2nd, 2 from the left anchor to the
		// right rope's 2nd link, and 3 from the left rope's 2nd link to the right rope's 4th.
		// updateRope relies on this order.
		SpriteChain nc=new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 9, netline2startx2, netline2starty2, m1linestartx, m1linestarty,vbom);
		getFirstChild().attachChild(nc);				
		netChains.add(nc);
		
		final SpriteChain nc1=new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 9, netline2startx3, netline2starty3, netline1startx2, netline1starty2,vbom);
		getLastChild().attachChild(nc1);				
		netChains.add(nc1);

		SpriteChain nc2=new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 9, m2linestartx, m2linestarty, netline1startx2, netline1starty2,vbom);
		getLastChild().attachChild(nc2);				
		netChains.add(nc2);	

		final SpriteChain nc3=new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 9, netline2startx2, netline2starty2, netline1startx3, netline1starty3,vbom);
		getLastChild().attachChild(nc3);				
		netChains.add(nc3);	
		
		// A soft spring joins the two bottom links at a rest length of 0.25 m, 8 px at the default
		// 32 px per metre. At 1 Hz with critical damping, it draws the net closed without
		// bouncing.
		final DistanceJointDef distanceJointDef = new DistanceJointDef();
		distanceJointDef.initialize(rope1links.get(3), rope2links.get(3), rope1links.get(3).getPosition(), rope2links.get(3).getPosition());
		distanceJointDef.length = 0.25f;
		distanceJointDef.frequencyHz = 1;
		distanceJointDef.dampingRatio = 1;
		distanceJointDef.collideConnected = false;
		
		mPhysicsWorld.createJoint(distanceJointDef);
		// The upper sensor is centred between the anchors, 20 px above the right anchor; the lower
		// one is 40 px below it. Both are 20 × 5 px.
		mWayupRectangle=new Rectangle((righttmpX-lefttmpX)*0.5f+lefttmpX,20+righttmpY, 20, 5, vbom);
		getFirstChild().attachChild(mWayupRectangle);
		mWayupRectangle.setVisible(false);	
		
		mWaydownRectangle=new Rectangle((righttmpX-lefttmpX)*0.5f+lefttmpX,righttmpY-40, 20, 5, vbom);
		getFirstChild().attachChild(mWaydownRectangle);
		mWaydownRectangle.setVisible(false);	
	}
	
	/**
	 * Redraws every rope segment from the current link positions and refreshes the cross-line
	 * endpoints. The anchor ends use the pixel points stored at creation rather than the anchor
	 * bodies' current positions.
	 */
	private void updateRope(){
		boolean firstLink=true;
		// j counts from 0 here, so j == 1 and j == 3 are the same 2nd and 4th links that
		// createRopeNet recorded.
		int j=0;
		Body lastLink = null;
		for(final Body link : rope1links) {		
			if(firstLink){
				firstLink=false;
				net1Chains.get(j).setPosition(m1linestartx, m1linestarty, link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT);
			}else{						
				net1Chains.get(j).setPosition(link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT, lastLink.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, lastLink.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT);
			}	
			if(j==1){
				netline1startx2=link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT;
				netline1starty2=link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if(j==3){
				netline1startx3=link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT;
				netline1starty3=link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT;
			}
			lastLink = link;	
			j++;
		}
		firstLink=true;
		lastLink = null;
		j=0;
		for(final Body link : rope2links) {		
			if(firstLink){
				firstLink=false;
				net2Chains.get(j).setPosition(m2linestartx, m2linestarty, link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT);
			}else{
				net2Chains.get(j).setPosition(link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT, lastLink.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT, lastLink.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT);			
			}		
			if(j==1){
				netline2startx2=link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT;
				netline2starty2=link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT;
			}	
			if(j==3){
				netline2startx3=link.getPosition().x*PIXEL_TO_METER_RATIO_DEFAULT;
				netline2starty3=link.getPosition().y*PIXEL_TO_METER_RATIO_DEFAULT;
			}
			lastLink = link;
			j++;
		}
		
		// The cross lines are redrawn in the index order set up in createRopeNet.
		netChains.get(0).setPosition(netline2startx2, netline2starty2, m1linestartx, m1linestarty);
		netChains.get(1).setPosition(netline2startx3, netline2starty3, netline1startx2, netline1starty2);

		netChains.get(2).setPosition(m2linestartx, m2linestarty, netline1startx2, netline1starty2);
		netChains.get(3).setPosition(netline2startx2, netline2starty2, netline1startx3, netline1starty3);

		
	}

	/**
	 * Creates the marker sprite, which pulses between 1x and 1.1x every 2 s, and the ball pool.
	 * The local map hides the static userData, and this one instance is shared by all balls with
	 * type "ball".
	 */
	private void initBalls(){
		final HashMap<String, String> userData = new HashMap<>(); 
		mStaticSprite= new Sprite(-1000,-1000, ResourcesManager.getInstance().mStaticRegion, vbom);
		getFirstChild().attachChild(mStaticSprite);
		   mStaticSprite.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				   new SequenceEntityModifier(new ScaleModifier(1, 1, 1.1f), new ScaleModifier(1, 1.1f, 1f))));
		   
		for(int i=0;i<MAXBALL;i++){
			// Balls start stacked off the left edge at x = -50 and y = 400, 480, ..., 800, then
			// fall under gravity until prepareBall moves one.
			Ball mBall=new Ball(-50,i*80+400,ResourcesManager.getInstance().mBallRegion, vbom);
			getFirstChild().attachChild(mBall);
			final Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, mBall,
					BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
			// The connector copies body position and rotation to the sprite each step.
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBall,
					body, true, true));
			body.setLinearDamping(0.3f);
			
			// shootball reads the body back from the sprite's user data.
			mBall.setUserData(body);
			userData.put("type", "ball");
			body.setUserData(userData);
			mBallsBody.add(body);	
			mBalls.add(mBall);	
		}
	}
	/**
	 * Drops any ball still held, then picks a random point inside shootRectangle. With centre x
	 * 200 and width 100, x lands in 150..249; a width or height below 1 makes nextInt throw. The
	 * next pool index wraps from 5 to 0.
	 */
	private void prepareBall(){	
		for(int i=0;i<MAXBALL;i++){
			mBallsBody.get(i).setType(BodyType.DynamicBody);
		}
		final float px=shootRectangle.getX()-shootRectangle.getWidth()*0.5f+mRandom.nextInt((int)shootRectangle.getWidth());
		final float py=shootRectangle.getY()-shootRectangle.getHeight()*0.5f+mRandom.nextInt((int)shootRectangle.getHeight());
		mStaticSprite.setVisible(true);
		mStaticSprite.setPosition(px, py);

		touchballindex++;
		if(touchballindex>=MAXBALL){
			touchballindex=0;
		}	
		final Vector2 vector = Vector2Pool.obtain(px/PIXEL_TO_METER_RATIO_DEFAULT,py/PIXEL_TO_METER_RATIO_DEFAULT);	
		// A static body ignores gravity, which is what marks it as the aimable ball in
		// onSceneTouchEvent.
		mBallsBody.get(touchballindex).setType(BodyType.StaticBody);
		mBallsBody.get(touchballindex).setTransform(vector, 0);
		Vector2Pool.recycle(vector);	
		mBalls.get(touchballindex).clearEntityModifiers();	
		// The new ball pops in from 1.4x to 1x with an elastic ease.
		mBalls.get(touchballindex).registerEntityModifier(new ScaleModifier(0.6f, 1.4f, 1, EaseElasticOut.getInstance()));
	}
	
	/**
	 * Turns the board into two physical halves. The board image goes transparent, and the halves
	 * appear a quarter board-width left and right of its centre, each pinned to a fixed point so
	 * it swings and drops.
	 */
	private void crashBoard(){		
		boardMenu.setAlpha(0);
		
		boardleftSprite.setPosition(boardMenu.getX()-boardMenu.getWidth()*0.25f,boardMenu.getY());
		boardleftSprite.setScaleCenterX(0);
		boardrightSprite.setPosition(boardMenu.getX()+boardMenu.getWidth()*0.25f,boardMenu.getY());
		boardrightSprite.setScaleCenterX(1);
		
		// The body is built while the sprite is at 60% width, and the full width is restored
		// afterward for drawing.
		boardleftSprite.setScaleX(0.6f);
		final Body bodyleft = PhysicsFactory.createBoxBody(mPhysicsWorld,  boardleftSprite, BodyType.DynamicBody, OBJECT_BASKET_FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boardleftSprite, bodyleft, true, true));
		userData.put("type", "board");
		bodyleft.setUserData(userData);
		boardleftSprite.setScaleX(1);

		boardrightSprite.setScaleX(0.6f);	
		final Body bodyright = PhysicsFactory.createBoxBody(mPhysicsWorld, boardrightSprite, BodyType.DynamicBody, OBJECT_BASKET_FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boardrightSprite, bodyright,true, true));
		userData.put("type", "board");
		bodyright.setUserData(userData);
		boardrightSprite.setScaleX(1);
	
		// A default BodyDef is static. Each pivot sits 50 px inward and 100 px below its half's
		// centre, so the half hangs and swings around it.
		final Body mAnchorBody = mPhysicsWorld.createBody(new BodyDef());
		Vector2 vector = Vector2Pool.obtain((boardleftSprite.getX()+50)/PIXEL_TO_METER_RATIO_DEFAULT, (boardleftSprite.getY()-100)/PIXEL_TO_METER_RATIO_DEFAULT);		
		mAnchorBody.setTransform(vector, 0);
		Vector2Pool.recycle(vector);	
		
		RevoluteJointDef chainLinkDef = new RevoluteJointDef();
		chainLinkDef.collideConnected = false;
		
		chainLinkDef.initialize(mAnchorBody, bodyleft, mAnchorBody.getWorldCenter());
		mPhysicsWorld.createJoint(chainLinkDef);
		
		final Body mAnchorBody2 = mPhysicsWorld.createBody(new BodyDef());
		vector = Vector2Pool.obtain((boardrightSprite.getX()-50)/PIXEL_TO_METER_RATIO_DEFAULT, (boardrightSprite.getY()-100)/PIXEL_TO_METER_RATIO_DEFAULT);		
		mAnchorBody2.setTransform(vector, 0);
		Vector2Pool.recycle(vector);	
			
		RevoluteJointDef chainLinkDef1 = new RevoluteJointDef();
		chainLinkDef1.collideConnected = false;
		
		chainLinkDef1.initialize(mAnchorBody2, bodyright, mAnchorBody2.getWorldCenter());
		mPhysicsWorld.createJoint(chainLinkDef1);
	}
	
	/**
	 * A ball scores by touching the upper sensor while not yet counted, which sets waytouched, and
	 * then the lower sensor. goaltouched stays set until the next shot clears it, so each shot
	 * scores at most once.
	 */
	private void updateBalls(){
				
		for(final Ball mBall : mBalls) {		
			
		   if(mWayupRectangle.collidesWith(mBall)){
		    	if(!mBall.goaltouched){
		    		mBall.waytouched=true;
		    	}else{
		    		mBall.waytouched=false;
		    	}
		    }		 
			if(mWaydownRectangle.collidesWith(mBall)&&mBall.waytouched){
				if(!mBall.goaltouched){
					mBall.goaltouched=true;
					showCombo();
					SFXManager.playsBingoSound(1.5f, 1);
					// Points are twice the combo count after showCombo raises it: 2 for the first
					// goal, then 4 and 6 for goals while the combo bar runs.
					showGoalScoreText(String.valueOf(mComboCounter*2));
					GameData.getInstance().score=GameData.getInstance().score+mComboCounter*2;
					if(GameData.getInstance().score>GameData.getInstance().bestscore){
						GameData.getInstance().bestscore=GameData.getInstance().score;	
					}
				}
			}		
		}
	}
	/**
	 * The badge and bar appear from the second goal on. After a single goal the bar stays hidden,
	 * so updateCombo does not decay the count, and the next goal whenever it comes counts as a
	 * combo of 2.
	 */
	private void showCombo(){
		mComboCounter++;
		if(mComboCounter>=2){
			mCombo.setVisible(true);
			mComboText.setVisible(true);	
			mComboRectangle.setVisible(true);
		}	
		// Every goal refills the bar to its full 100 px.
		mComboRectangle.setWidth(100);
		mComboText.setText(String.valueOf(mComboCounter));
		mCombo.registerEntityModifier(new ScaleModifier(0.5f, 1, 1.2f, EaseElasticOut.getInstance()));	
	}
	/**
	 * Called at most every 100 ms by the game loop. The bar shrinks only while visible, and once
	 * its width reaches 0 the combo count resets and the display hides.
	 */
	private void updateCombo(){	
		if(mComboRectangle.isVisible()){
			if(mComboRectangle.getWidth()<=0){
				mComboCounter=0;
				mCombo.setVisible(false);
				mComboText.setVisible(false);	
				mComboRectangle.setVisible(false);
			}else{
				mComboRectangle.setWidth(mComboRectangle.getWidth()-3);
			}		
		}
	}
 
}
