/*
 * Turns an organ selection into an OrganListClickEvent that carries the code and the name, and
 * posts it on the default EventBus. The position argument is not used.
 */
package com.evberia.home.art;

import com.evberia.adapter.OrganLetterListener;
import com.evberia.event.OrganListClickEvent;

public final class OrganListClickListener implements OrganLetterListener {
   OrganListClickListener() {
      super();
   }

   @Override
   public void onOrganSelected(int position, String code, String name) {
      org.greenrobot.eventbus.EventBus.getDefault().post(new OrganListClickEvent(code, name));
   }
}
