/*
 * Pairs a block entity test with an action for getAndPlaceNbt. That method gathers block entities
 * near the placement position that pass type, lie inside the placed box and pass
 * additionalPredicate. It then runs the action on each one with the world.
 */
package net.jaltevia.structures.api;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.class_1936;
import net.minecraft.class_2586;

public class StructureBlockEntityData {
	private final Predicate<Object> type;
	private final BiConsumer<class_2586, class_1936> action;
	private Predicate<class_2586> additionalPredicate = null;

	private StructureBlockEntityData(Predicate<Object> instanceOfCheck, BiConsumer<class_2586, class_1936> action) {
		this.type = instanceOfCheck;
		this.action = action;
	}

	public StructureBlockEntityData withPredicate(Predicate<class_2586> predicate) {
		// Mutates and returns this object; a null predicate, the default, means no extra
		// filtering.
		this.additionalPredicate = predicate;
		return this;
	}

	public Predicate<class_2586> getAdditionalPredicate() {
		return additionalPredicate;
	}

	public Predicate<Object> getType() {
		return type;
	}

	public BiConsumer<class_2586, class_1936> getAction() {
		return action;
	}

	public static StructureBlockEntityData with(Predicate<Object> type, BiConsumer<class_2586, class_1936> action) {
		return new StructureBlockEntityData(type, action);
	}
}
