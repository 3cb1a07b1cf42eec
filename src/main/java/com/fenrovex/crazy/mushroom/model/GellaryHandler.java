/*
 * Receives Gellary callbacks for tapped items and page changes, plus item presses.
 */
package com.fenrovex.crazy.mushroom.model;

public interface GellaryHandler 
{
    public void onGellary(int id, int index);
    public void onPressItem(byte mode, int index);
    public void onPageSelect(int page);
}
