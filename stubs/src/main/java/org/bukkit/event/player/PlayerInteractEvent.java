// Stand-in for Bukkit.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Not cancellable and holds no item, unlike Bukkit's event with setCancelled and getItem.
 */
public class PlayerInteractEvent {

	private final Player player;
	private final Action action;
	private final Block clickedBlock;
	private final BlockFace blockFace;

	public PlayerInteractEvent(Player player, Action action, Block clickedBlock, BlockFace blockFace) {
		this.player = player;
		this.action = action;
		this.clickedBlock = clickedBlock;
		this.blockFace = blockFace;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}

	public BlockFace getBlockFace() {
		return blockFace;
	}

	// The stand-in server fires it for the main hand only.
	public EquipmentSlot getHand() {
		return EquipmentSlot.HAND;
	}
}
