/*
 * Contract for an embeddable info-stream widget that exposes a root View and a
 * NewsCardPagerPresenter. It receives lifecycle calls from create through destroy and accepts a
 * position id, back presses and permission results forwarded by its host.
 */
package tibl.e.e.e.e.infostream;

import android.view.View;

import tibl.e.e.e.e.infostream.newspagercard.presenter.NewsCardPagerPresenter;

public abstract interface IPrireRaWidget
{
  public abstract void create();
  
  public abstract void destroy();
  
  public abstract NewsCardPagerPresenter getNewsCardPagerPresenter();
  
  public abstract View getView();
  
  public abstract void hide();
  
  public abstract boolean onBackPressed(boolean flag);
  
  public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
  
  public abstract void pause();
  
  public abstract void resume();
  
  public abstract void setPositionId(String positionId);
  
  public abstract void show();
  
  public abstract void stop();
}
