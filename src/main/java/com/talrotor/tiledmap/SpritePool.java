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
		final Sprite sprite=super.obtainPoolItem();
		sprite.reset();
		return sprite;
	}
	@Override
	public synchronized void recyclePoolItem(Sprite sprite)//recycles an sprite
	
	{
		sprite.setVisible(false);
	    // Recycled sprites stay attached to the scene, so they are hidden, parked off-screen and
	    // frozen instead of detached.
	    sprite.setPosition(-1000,-1000);
	    sprite.setIgnoreUpdate(true);
	    super.recyclePoolItem(sprite);
	}
	  @Override
	    protected Sprite onAllocatePoolItem()//allocates a new sprite item to pool and attaches it to the scene
	    {
		  final Sprite sprite=new Sprite(0,480,mTextureRegion,ResourcesManager.getInstance().vbom);
		  // Each sprite is attached only once, here at allocation, and stays a child of this scene
		  // while pooled.
		  mScene.attachChild(sprite);
		  sprite.setZIndex(1);
		  sprite.setVisible(true);
		  return sprite;
	    }
	  public Sprite ObtainSprite(float px,float py)//returns the item from pool, visible at the given position
	  {
		  final Sprite sprite=this.obtainPoolItem();
		  // Undo the flags set by recyclePoolItem so a reused sprite is drawn and updated again.
		  sprite.setIgnoreUpdate(false);
		  sprite.setVisible(true);
		  sprite.setPosition(px,py);
		  return sprite;
	  }
}
