/*
 * Turns objects from a tiled map into scene entities and Box2D bodies for a game level. addEntity
 * picks a builder from the object's type string. Each builder moves the map rectangle from
 * top-left, y-down coordinates to a centre point with y measured up from the bottom, then creates
 * the shape and, for most types, a body in the scene's physics world. Bodies carry a string map
 * whose "type" entry is what the contact listener matches on. The static body and userData fields
 * pass state from addEntity into the builder it calls, so calls must not overlap.
 */
package com.talrotor.tiledmap;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.basketballmachine.activity.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

/* Hàm tạo vật thể */
public class Entities {
    /* static variable */
    private static String pathList;
    private static Body body;
    private static HashMap<String, String> userData;
    private static Vector2 vector;
    private static String[] paths;
    private static PathModifier.Path path;

    /* Tên type vật thể */
    public static final String LEVEL_TYPE_WALL = "wall";
    public static final String LEVEL_TYPE_WALLROTATE = "wallrotate";
    public static final String LEVEL_TYPE_PATH = "path";
    public static final String LEVEL_TYPE_BAN = "ban";
    public static final String LEVEL_TYPE_NETBACK = "netback";
    public static final String LEVEL_TYPE_NETFRONT = "netfront";
    public static final String LEVEL_TYPE_SHOOT = "shoot";
    public static final String LEVEL_TYPE_FIX = "fix";

    /**
     * Empty or unknown types create nothing. body is cleared and userData is made fresh on each
     * call so nothing carries over from the previous object; wall, ban, netback and netfront tag
     * their bodies themselves, while wallrotate and fix leave their body in the static field to be
     * tagged below.
     */
    public static void addEntity(final GameActivity pParent, final GameScene pScene,
                                 final int pX, final int pY, final int pWidth, final int pHeight,
                                 final String pType, final Float mapWidth, final Float mapHeight,
                                 final HashMap<String, String> pProperties) {
        if (!pType.equals("")) {
            body = null;
            userData = new HashMap<String, String>();
            /* Tường */
            if (pType.equals(LEVEL_TYPE_WALL)) {
                addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
                /* Tường xoay */
            } else if (pType.equals(LEVEL_TYPE_WALLROTATE)) {
                addWallRotate(pScene, pX, pY, pWidth, pHeight, pProperties);
                /* path */
            } else if (pType.equals(LEVEL_TYPE_PATH)) {
                addPath(pScene, pProperties.get("name"), pX, pY, pWidth, pHeight, pProperties);
                /* vòng rổ */
            } else if (pType.equals(LEVEL_TYPE_BAN)) {
                addBan(pScene, pX, pY, pWidth, pHeight, pProperties);
                /* Lưới mặt sau */
            } else if (pType.equals(LEVEL_TYPE_NETBACK)) {
                addNetback(pScene, pX, pY, pWidth, pHeight, pProperties);
                /* lưới mặt trước */
            } else if (pType.equals(LEVEL_TYPE_NETFRONT)) {
                addNetfront(pScene, pX, pY, pWidth, pHeight, pProperties);
                /* vùng bắn */
            } else if (pType.equals(LEVEL_TYPE_SHOOT)) {
                addShoot(pScene, pX, pY, pWidth, pHeight, pProperties);
                /* Vết dọc vòng rổ */
            } else if (pType.equals(LEVEL_TYPE_FIX)) {
                addFix(pScene, pX, pY, pWidth, pHeight, pProperties);
            }
            // Only builders that assign the static body reach this step, which tags wallrotate and
            // fix bodies with their own type string.
            if (body != null) {
                userData.put("type", pType);
                body.setUserData(userData);
            }
        }
    }

    /* Thay đổi toạ độ */
    private static void TransferPosition(Entity entity) {
        // Moves an entity from its top-left map position to its centre and flips the y axis: a 200
        // by 20 rectangle at (100, 40) ends up at (200, CAMERA_HEIGHT - 50).
        entity.setPosition(
                (entity.getX() + entity.getWidth() * 0.5f), (ResourcesManager.CAMERA_HEIGHT - entity.getY() - entity.getHeight() * 0.5f));
    }

    /* Thêm tường */
    private static void addWall(GameScene pScene, int pX, int pY, int pWidth,
                                int pHeight, HashMap<String, String> properties) {
        // The rectangle is created at the map's top-left values and TransferPosition then moves
        // it, so the body has to be built after that call to sit in the right place.
        Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);

        TransferPosition(wall);
        wall.setVisible(false);
        // Each wall overwrites mWallBody, so the scene field holds only the last wall added, while
        // earlier walls stay in the world.
        pScene.mWallBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall,
                BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
        // Walls and most level parts go on the scene's first child, while netback goes on the
        // last, which decides the layer each is drawn in.
        pScene.getFirstChild().attachChild(wall);
        userData.put("type", "wall");
        pScene.mWallBody.setUserData(userData);

    }

    /* Thêm tường quay */
    private static void addWallRotate(GameScene pScene, int pX, int pY,
                                      int pWidth, int pHeight, HashMap<String, String> properties) {
        Sprite wall = new Sprite(pX, pY,
                ResourcesManager.getInstance().mPlatformRegion,
                ResourcesManager.getInstance().vbom);
        TransferPosition(wall);
        body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall,
                BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
        pScene.getFirstChild().attachChild(wall);
        pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wall, body,
                true, true));
        if (properties.containsKey("rotate")) {
            // The map's "rotate" value is in degrees; it is negated to match the flipped y axis
            // and then converted to radians, so "30" gives about -0.5236. A value that is not a
            // number makes parseFloat throw NumberFormatException.
            body.setTransform(body.getPosition(), (float) Math.toRadians(Float.parseFloat(properties.get("rotate")) * -1f));
        }
    }

    /**
     * add path
     */
    private static void addPath(GameScene pScene, String name, int pX, int pY,
                                int pWidth, int pHeight, HashMap<String, String> properties) {
        // Stores the object's centre in the same flipped coordinates under its "name" property; a
        // repeated name replaces the earlier point.
        pScene.mPaths.put(name, new Vector2(pX + pWidth * 0.5f, ResourcesManager.CAMERA_HEIGHT - pY - pHeight
                * 0.5f));
    }

    /* Thêm vòng rổ */
    private static void addBan(GameScene pScene, int pX, int pY, int pWidth,
                               int pHeight, HashMap<String, String> properties) {

        // The goal rectangle is transparent and gets a dynamic body tagged "ban", so the ball's
        // contacts with it use the rim sound.
        pScene.mGoalRectangle = new Rectangle(pX, pY, pWidth,
                pHeight, ResourcesManager.getInstance().vbom);

        TransferPosition(pScene.mGoalRectangle);
        pScene.mGoalRectangle.setAlpha(0);

        pScene.mGoalBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, pScene.mGoalRectangle,
                BodyDef.BodyType.DynamicBody, GameScene.OBJECT_BAN_FIXTURE_DEF);
        pScene.getFirstChild().attachChild(pScene.mGoalRectangle);
        userData.put("type", "ban");
        pScene.mGoalBody.setUserData(userData);
        pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pScene.mGoalRectangle,
                pScene.mGoalBody, true, true));

        // goalfullSprite is created here, and addNetfront places the front net from it, so the ban
        // object has to be added before netfront.
        pScene.goalfullSprite = new Sprite(0, pScene.mGoalRectangle.getHeight()*0.5f, ResourcesManager.getInstance().mGoalfullRegion,
                ResourcesManager.getInstance().vbom);
        pScene.mGoalRectangle.attachChild(pScene.goalfullSprite);

    }

    /* Lưới mặt sau */
    private static void addNetback(GameScene pScene, int pX, int pY,
                                   int pWidth, int pHeight, HashMap<String, String> properties) {

        pScene.mNetback = new Rectangle(pX, pY, pWidth,
                pHeight, ResourcesManager.getInstance().vbom);
        TransferPosition(pScene.mNetback);
        pScene.mNetback.setAlpha(0);
        pScene.mNetbackBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld,
                pScene.mNetback, BodyDef.BodyType.DynamicBody, GameScene.OBJECT_BAN_FIXTURE_DEF);
        pScene.getLastChild().attachChild(pScene.mNetback);
        // Netback and netfront bodies are also tagged "ban", so they share the rim sound.
        userData.put("type", "ban");
        pScene.mNetbackBody.setUserData(userData);
        pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                pScene.mNetback, pScene.mNetbackBody, true, true));
        Sprite netdownSprite = new Sprite(0, 0,
                ResourcesManager.getInstance().mNetdownRegion, ResourcesManager
                .getInstance().vbom);

        // Puts the net sprite at x = netWidth - spriteWidth/2 and y = netHeight - spriteHeight/2
        // relative to its rectangle.
        netdownSprite.setPosition(
                -(netdownSprite.getWidth() * 0.5f
                        - pScene.mNetback.getWidth())
                , -(netdownSprite
                        .getHeight() * 0.5f - pScene.mNetback.getHeight()));
        pScene.mNetback.attachChild(netdownSprite);
    }

    /* Lưới mặt trước */
    private static void addNetfront(GameScene pScene, int pX, int pY,
                                    int pWidth, int pHeight, HashMap<String, String> properties) {

        pScene.mNetfront = new Rectangle(pX, pY, pWidth,
                pHeight, ResourcesManager.getInstance().vbom);
        TransferPosition(pScene.mNetfront);

        pScene.mNetfront.setAlpha(0);
        pScene.mNetfrontBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, pScene.mNetfront,
                BodyDef.BodyType.DynamicBody, GameScene.OBJECT_BAN_FIXTURE_DEF);
        pScene.getFirstChild().attachChild(pScene.mNetfront);
        userData.put("type", "ban");
        pScene.mNetfrontBody.setUserData(userData);
        pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                pScene.mNetfront, pScene.mNetfrontBody, true, true));
        Sprite netupSprite = new Sprite(0, 0, ResourcesManager.getInstance().mNetupRegion, ResourcesManager
                .getInstance().vbom);
        // Placed from goalfullSprite's width and y with offsets of 49 and -67, and attached to
        // that sprite so it moves with the goal.
        netupSprite.setPosition(-pScene.goalfullSprite.getWidth() * 0.5f + 49, pScene.goalfullSprite.getY() - 67);
        pScene.goalfullSprite.attachChild(netupSprite);

    }

    private static void addBow(GameScene pScene, int pX, int pY, int pWidth,
                               int pHeight, HashMap<String, String> properties) {


    }

    /* Vùng bắn Threepointers */
    private static void addShoot(GameScene pScene, int pX, int pY,
                                 int pWidth, int pHeight, HashMap<String, String> properties) {

        // The shooting area is only stored on the scene as a converted rectangle; it is not
        // attached and has no body.
        pScene.shootRectangle = new Rectangle(pX, pY, pWidth,
                pHeight, ResourcesManager.getInstance().vbom);
        TransferPosition(pScene.shootRectangle);


    }

    /* Vết dọc vòng rổ */
    private static void addFix(GameScene pScene, int pX, int pY, int pWidth,
                               int pHeight, HashMap<String, String> properties) {
        Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight,
                ResourcesManager.getInstance().vbom);
        TransferPosition(wall);
        wall.setVisible(false);
        // An invisible static rectangle using the fix fixture; its body stays in the static field
        // so that addEntity tags it "fix".
        body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall,
                BodyDef.BodyType.StaticBody, GameScene.OBJECT_FIX_FIXTURE_DEF);
        pScene.getFirstChild().attachChild(wall);
    }

}
