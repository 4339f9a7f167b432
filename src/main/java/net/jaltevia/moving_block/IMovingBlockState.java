package net.jaltevia.moving_block;

/**
 * Empty marker. method_30949 in MovingBlockEntity rejects any entity implementing it.
 */
public interface IMovingBlockState {
	//marks entities that moving blocks do not collide with.
}
