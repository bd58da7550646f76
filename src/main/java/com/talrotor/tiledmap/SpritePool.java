package com.talrotor.tiledmap;

import com.basketballmachine.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite>//Pools the sprites ready for reuse
{
	protected final GameActivity mParent;
	private ITextureRegion mTextureRegion;
	/**
	 * Typed as BaseScene so either constructor can store its scene.
	 */
	private BaseScene mScene;
	public SpritePool(ITextureRegion pTextureRegion,GameActivity pParent,GameScene pScene)
	{	
		super();
		mTextureRegion = pTextureRegion;
		mParent=pParent;
		mScene=pScene;
	}
	
	public SpritePool(ITextureRegion pTextureRegion,GameActivity pParent,MainMenuScene pScene)//Creates the pool taking the arguments
	{	
		super();
		mTextureRegion = pTextureRegion;
		mParent=pParent;
		mScene=pScene;
	}
	@Override
	public synchronized Sprite obtainPoolItem()//obtains an item from pool
	{
		Sprite mBullet;
		mBullet=super.obtainPoolItem();
		mBullet.reset();
		return mBullet;
	}
	@Override
	public synchronized void recyclePoolItem(Sprite mBullet)//recycles an sprite
	
	{
		mBullet.setVisible(false);
	    // Recycled sprites stay attached to the scene, so they are hidden, parked off-screen and
	    // frozen instead of detached.
	    mBullet.setPosition(-1000,-1000);
	    mBullet.setIgnoreUpdate(true);
	    super.recyclePoolItem(mBullet);
	}
	  @Override
	    protected Sprite onAllocatePoolItem()//allocates a new sprite item to pool and attaches it to the scene
	    {
		  Sprite mBullet;
		  mBullet=new Sprite(0,480,mTextureRegion,ResourcesManager.getInstance().vbom);
		  // Each sprite is attached only once, here at allocation, and stays a child of this scene
		  // while pooled.
		  mScene.attachChild(mBullet);
		  mBullet.setZIndex(1);
		  mBullet.setVisible(true);
		  return mBullet;
	    }
	  public Sprite ObtainSprite(float px,float py)//returns the item from pool, visible at the given position
	  {
		  Sprite mBullet;
		  mBullet=this.obtainPoolItem();
		  // Undo the flags set by recyclePoolItem so a reused sprite is drawn and updated again.
		  mBullet.setIgnoreUpdate(false);
		  mBullet.setVisible(true);
		  mBullet.setPosition(px,py);
		  return mBullet;
	  }
}
