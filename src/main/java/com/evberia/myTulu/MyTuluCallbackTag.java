/*
 * Empty marker interface that declares no members.
 */
package com.evberia.myTulu;

public interface MyTuluCallbackTag {
}
