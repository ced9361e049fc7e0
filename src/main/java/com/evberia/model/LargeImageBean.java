/*
 * Serializable contract for an image that supplies a picture reference and a title.
 */
package com.evberia.model;

import java.io.Serializable;

public interface LargeImageBean extends Serializable {

    String getPicture();

    String getTitle();
}
