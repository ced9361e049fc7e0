package com.evberia.art;

/**
 * Page that LoginCheckAction activates and PageDeactivateAction deactivates.
 */
public interface ArtDetailPage {

    public void activate();
    public void deactivate();
}
