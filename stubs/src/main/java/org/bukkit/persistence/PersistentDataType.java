// Stand-in for Bukkit.
package org.bukkit.persistence;

public interface PersistentDataType<T> {

	/**
	 * Models only the complex type, with no primitive conversion.
	 */
	PersistentDataType<Byte> BYTE = () -> Byte.class;

	Class<T> getComplexType();
}
