/*
 * Plays a bounce, rim or net sound when two tagged bodies begin touching hard enough. Each body's
 * user data is a string map whose "type" entry names the object. beginContact measures the
 * relative speed of the two bodies at the first contact point and, when it is above 8, turns it
 * into a volume for the sound that matches the pair of types. The other listener callbacks do
 * nothing.
 */
package com.talrotor.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.basketballmachine.activity.GameActivity;
import com.talrotor.manager.SFXManager;

import java.util.HashMap;

public class WorldContact implements ContactListener {
    private float force;
    private Vector2 mScratchVector1, mScratchVector2;
    protected final GameActivity mParent;
    protected final GameScene mGame;

    // ---------------------------------------------
    // CONSTRUCTORS
    // ---------------------------------------------

    public WorldContact(GameActivity pParent, GameScene game) {
        mParent = pParent;
        mGame = game;
    }

    /**
     * Matches the pair in either order: true when the actual A and B equal expected A and B, or
     * expected B and A, and the contact is touching; a null actual value always gives false.
     */
    public boolean isTouching(final Contact pContact, final String pActualA,
                              final String pExpectedA, final String pActualB, final String pExpectedB) {
        return ((pActualA != null) && (pActualB != null)
                && (((pActualB.equals(pExpectedA))
                && (pActualA.equals(pExpectedB)))
                || ((pActualA.equals(pExpectedA))
                && (pActualB.equals(pExpectedB)))) && (pContact.isTouching()));
    }

    /**
     * Looks in A before B, so when both maps hold the key A's value wins; returns null when
     * neither has it.
     */
    public String findUserData(final HashMap<String, String> pA,
                               final HashMap<String, String> pB, final String pKey) {
        if (pA.containsKey(pKey))
            return pA.get(pKey);
        if (pB.containsKey(pKey))
            return pB.get(pKey);
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void beginContact(final Contact contact) {
        HashMap<String, String> dataA = (HashMap<String, String>) contact
                .getFixtureA().getBody().getUserData();
        HashMap<String, String> dataB = (HashMap<String, String>) contact
                .getFixtureB().getBody().getUserData();
        // The relative velocity is A's velocity minus B's, both taken at the first manifold point,
        // so its length is the impact speed there.
        mScratchVector1 = contact.getWorldManifold().getPoints()[0];
        mScratchVector2 = contact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
        mScratchVector2.sub(contact
                .getFixtureB().getBody()
                .getLinearVelocityFromWorldPoint(mScratchVector1));
        force = mScratchVector2.len();
        // Contacts at a speed of 8 or less make no sound.
        if (force > 8) {
            if (isTouching(contact, dataA.get("type"), "wall",
                    dataB.get("type"), "ball")) {
                if (force > 8) {
                    if (force > 10)
                        force = 10;
                    // Speed is capped at 10, so volume = (speed·80 + 20)/1000 runs from just over
                    // 0.66 to 0.82; for a speed of 9 it is (720 + 20)/1000 = 0.74.
                    float volumeSFX = ((force * 80 + 20) / 10) / 100;
                    SFXManager.playsBounceSound(1, volumeSFX);
                }
            } else if (isTouching(contact, dataA.get("type"), "ban",
                    dataB.get("type"), "ball")) {
                // The rim and net cases use the same cap and volume curve as the wall case and
                // differ only in the sound played.
                if (force > 10)
                    force = 10;
                float volumeSFX = ((force * 80 + 20) / 10) / 100;
                SFXManager.playsRimSound(1, volumeSFX);
            } else if (isTouching(contact, dataA.get("type"), "net",
                    dataB.get("type"), "ball")) {
                if (force > 10)
                    force = 10;
                float volumeSFX = ((force * 80 + 20) / 10) / 100;
                SFXManager.playsHitNetSound(1, volumeSFX);
            }
        }
    }

    @Override
    public void endContact(final Contact contact) {
    }

    @Override
    public void preSolve(final Contact contact, final Manifold oldManifold) {
    }

    @Override
    public void postSolve(final Contact contact,
                          final ContactImpulse impulse) {
    }
}
