package com.calmeria.ouryue.productproduction.component.adapter;

/**
 * Callback for swiped list items. It is separate from androidx's class of the same name, so the
 * import decides which one is used.
 */
public interface ItemTouchHelper {

    /**
     * Called when an item is swiped.
     *
     * @param position The position of the item swiped in the RecyclerView
     */
    void onItemSwiped(int position);

}
