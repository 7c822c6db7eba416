/*
 * Base for adapters whose three Object fields hold different things depending on the constructor.
 * The Context constructor backs the menu-wrapping methods, the Realm constructor backs the index
 * check and removal methods on an OsList, and the int constructor allocates paired float and int
 * arrays. Each method casts the fields to the type it expects, so calling a method that does not
 * match the constructor used fails with ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import com.google.android.material.progressindicator.OooO00o$OooO0OO;

import io.realm.internal.OsList;

public abstract class RealmListAdapter {
	// Each field serves several roles depending on the constructor used:
	// menu item wrapper cache, OsList or float array
	public Object primaryStore;
	// sub menu wrapper cache, element class or int array
	public Object secondaryStore;
	// context or realm
	public Object owner;

	public abstract void addValue(Object param1);

	public abstract void addItem(Object param1);

	public abstract Object getItem(int index);

	public abstract void reset();

	public abstract void clearItems();

	public abstract void freezeList();

	public abstract void release();

	public abstract void setItem(int pos, Object entity);

	public abstract void insertItem(int pos, Object entity);

	public abstract void notifyChanged();

	public abstract void addListener(OooO00o$OooO0OO listener);

	public RealmListAdapter(Context paramContext) {
		this.owner = paramContext;
	}

	/**
	 * Returns any input that is not a WrappableSubMenu unchanged. Otherwise it creates the cache
	 * in secondaryStore on first use, reuses a stored SubMenuWrapper when the lookup finds one,
	 * and builds and stores a new wrapper when it does not.
	 */
	public SubMenu wrapSubMenu(SubMenu paramSubMenu) {
		if ((paramSubMenu instanceof WrappableSubMenu)) {
			WrappableSubMenu subMenu = (WrappableSubMenu) paramSubMenu;
			if (this.secondaryStore == null) {
				this.secondaryStore = new UniCache<>();
			}
			SubMenu localObject = (SubMenu) ((UniCache) this.secondaryStore).getOrDefault(subMenu, null);
			if (localObject == null) {
				localObject = new SubMenuWrapper((Context) this.owner, subMenu);
				((UniCache) this.secondaryStore).put(subMenu, localObject);
			}
			paramSubMenu = localObject;
		}
		return paramSubMenu;
	}

	public void checkValidIndex(int paramInt) {
		OsList list = (OsList) primaryStore;
		long size = list.OoooOOO();
		// Clamps the value from OoooOOO to Integer.MAX_VALUE before comparing, so a long above int
		// range cannot wrap negative; indices from 0 up to and including that value pass.
		int local = size < 2147483647L ? (int) size : Integer.MAX_VALUE;
		if ((paramInt < 0) || (local < paramInt)) {
			throw new IndexOutOfBoundsException(MessageBuilder.start(paramInt, "Invalid index ", ", size is ").append(list.OoooOOO()).toString());
		}
	}


	/**
	 * Follows the same create-on-first-use cache pattern as wrapSubMenu, but keeps the cache in
	 * primaryStore and produces MenuItemWrapper instances.
	 */
	public MenuItem wrapMenuItem(MenuItem paramMenuItem) {
		if ((paramMenuItem instanceof WrappableMenuItem)) {
			WrappableMenuItem menuItem = (WrappableMenuItem) paramMenuItem;
			if (this.primaryStore == null) {
				this.primaryStore = new UniCache<>();
			}

			MenuItem localMenuItem = (MenuItem) ((UniCache) this.primaryStore).getOrDefault(menuItem, null);
			if (localMenuItem == null) {
				localMenuItem = new MenuItemWrapper((Context) this.owner, menuItem);
				((UniCache) this.primaryStore).put(menuItem, localMenuItem);
			}
			paramMenuItem = localMenuItem;
		}
		return paramMenuItem;
	}

	public void removeAt(int index) {
		((OsList) primaryStore).OooOoO(index);
	}

	public void removeIndex(int  index) {
		((OsList) primaryStore).OoooO00(index);
	}

	public RealmListAdapter(io.realm.Realm  realm, OsList collection, Class clazz) {
		this.owner = realm;
		this.secondaryStore = clazz;
		this.primaryStore = collection;
	}

	/**
	 * Allocates two floats and one int per slot, so size 3 gives float[6] and int[3]; a negative
	 * size throws NegativeArraySizeException.
	 */
	public RealmListAdapter(int size) {
		this.primaryStore = new float[size * 2];
		this.secondaryStore = new int[size];
	}

}
