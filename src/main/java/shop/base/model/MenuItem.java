/*
 * Holds one drawer menu entry with getters; Gson fills it from each menu entry of the settings.
 */
package shop.base.model;

import i.b.v0;

/** A drawer menu entry; a GROUP holds children. */
public class MenuItem {
    /**
     * parentId defaults to empty, so a top-level item's tag, parent id plus menu id, is just its
     * menu id.
     */
    public String menuId, parentId = "", type, title, alignment, textColor, selectedColor, iconUrl, selectedIconUrl;
    public boolean iconTinted;
    public v0<MenuItem> children = new v0<>();

    public String getMenuId() { return menuId; }
    public String getParentId() { return parentId; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getAlignment() { return alignment; }
    public String getTextColor() { return textColor; }
    public String getSelectedColor() { return selectedColor; }
    public boolean isIconTinted() { return iconTinted; }
    public v0<MenuItem> getChildren() { return children; }
}
