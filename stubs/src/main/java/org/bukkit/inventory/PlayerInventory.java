// Stand-in for Bukkit.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory {

	private static final int OFF_HAND = 36;

	private final ItemStack[] slots = new ItemStack[OFF_HAND + 1];

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		if (slots[slot] != null && slots[slot].getAmount() <= 0) {
			slots[slot] = null;
		}
		return slots[slot];
	}

	public ItemStack getItem(EquipmentSlot slot) {
		return getItem(slot == EquipmentSlot.HAND ? 0 : OFF_HAND);
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public int firstEmpty() {
		for (int i = 0; i < OFF_HAND; i++) {
			if (getItem(i) == null) {
				return i;
			}
		}
		return -1;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int slot = 0;
			while (slot < OFF_HAND && !item.isSimilar(getItem(slot))) {
				slot++;
			}
			if (slot < OFF_HAND) {
				// Merges everything into the first similar stack, uncapped; Bukkit fills to the
				// maximum stack size and spills the rest.
				slots[slot].setAmount(slots[slot].getAmount() + item.getAmount());
			} else if (firstEmpty() >= 0) {
				slots[firstEmpty()] = item;
			} else {
				left.put(i, item);
			}
		}
		return left;
	}
}
