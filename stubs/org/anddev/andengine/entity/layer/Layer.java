// Stand-in for AndEngine's scene layer: an ordered list of entities, sortable by z-index.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.entity.Entity;

public class Layer {
	private final List<Entity> mEntities = new ArrayList<Entity>();

	public void addEntity(Entity pEntity) {
		mEntities.add(pEntity);
	}

	public boolean removeEntity(Entity pEntity) {
		return mEntities.remove(pEntity);
	}

	public int getEntityCount() {
		return mEntities.size();
	}

	public Entity getEntity(int pIndex) {
		return mEntities.get(pIndex);
	}

	public void sortEntities() {
		Collections.sort(mEntities, new Comparator<Entity>() {
			@Override
			public int compare(Entity pA, Entity pB) {
				return Integer.compare(pA.getZIndex(), pB.getZIndex());
			}
		});
	}

	public void onUpdate(float pSecondsElapsed) {
		for (Entity entity : new ArrayList<Entity>(mEntities)) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
