/*
 * Contract for an aggregation entry that exposes its BdAggregation data and View, reports
 * impressions with or without a specific view, and notifies one Listener of clicks and closes.
 */
package tibl.e.e.e.e.infostream;

import android.view.View;

import tibl.e.e.e.e.infostream.aggregation.BdAggregation;

public abstract interface IPrireRaAggregation
{
  public abstract BdAggregation getAggData();
  
  public abstract View getView();
  
  public abstract void handleImpression();
  
  public abstract void handleImpression(View view);
  
  public abstract void setListener(Listener listener);
  
  public static abstract interface Listener
  {
    public abstract void onClick();
    
    public abstract void onClose();
  }
}
