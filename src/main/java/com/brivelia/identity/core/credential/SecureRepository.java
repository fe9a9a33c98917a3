package com.brivelia.identity.core.credential;

import java.util.Map;

/**
 * Store of typed data entries addressed by partition id. Each entry caches its value in memory,
 * separately from what is persisted.
 */
public interface SecureRepository {

	/**
	 * Get a data entry.
	 *
	 * @param partitionId The entry id
	 * @param dataType The type of the data to be retrieved
	 * @param <T> Type inference parameter. It's the data object type.
	 */
	public <T> RepositoryEntry<T> get(String partitionId, Class<T> dataType);

	/**
	 * Return a map of entries whose ids start with a given prefix
	 *
	 * @param partitionIdPrefix The prefix of entry ids to be returned
	 * @param dataType The type of the data of the entries
	 * @param <T> Type inference parameter. It's the data object type.
	 */
	public <T> Map<String, RepositoryEntry<T>> getAll(String partitionIdPrefix, Class<T> dataType);

	/**
	 * This method clears the in-memory data of all entries
	 */
	public void clearAll();

	/**
	 * A single data entry of the repository.
	 */
	public interface RepositoryEntry<T> {
		/**
		 * @return Returns the data stored in this entry.
		 */
		T get();

		/**
		 * Sets the data in this entry.
		 */
		void set(T data);

		/**
		 * Data will be cleared from in memory storage and removed from
		 * the repository.
		 */
		void clear();
	}
}
