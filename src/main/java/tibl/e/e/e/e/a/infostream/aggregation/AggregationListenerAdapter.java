/*
 * Implements IPrireRaAggregation.Listener with empty onClose and onClick bodies, so a subclass may
 * override either one alone.
 */
package tibl.e.e.e.e.a.infostream.aggregation;

import tibl.app.sdk.news.feed.core.infostream.IPrireRaAggregation;

public class AggregationListenerAdapter implements IPrireRaAggregation.Listener
{

    @Override
    public void onClose()
    {

    }

    @Override
    public void onClick()
    {

    }
}
