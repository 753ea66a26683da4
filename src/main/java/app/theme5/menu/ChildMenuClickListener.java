package app.theme5.menu;

import android.view.View;

import shop.base.model.MenuItem;

/**
 * Selects a child menu entry; its tag is built like the rows' tags, parent id joined to menu id.
 */
public final class ChildMenuClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final MenuItem child;

    public ChildMenuClickListener(MenuAdapter menuAdapter, MenuItem child) {
        this.adapter = menuAdapter;
        this.child = child;
    }

    @Override
    public final void onClick(View view) {
        // Plain concatenation with no separator: parent "7" and menu "12" give "712". An entry
        // left with the default empty parent id gets its bare menu id.
        adapter.selectedChildTag = child.getParentId() + child.getMenuId();
        // Rebinds every row, because the old and the new selection can be any rows.
        adapter.notifyDataSetChanged();
    }
}
