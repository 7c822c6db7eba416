/*
 * Parses the semicolon-separated action string in a JSON object's name field into typed actions
 * with their quoted arguments. Each action's type comes from its prefix and its arguments from the
 * text in parentheses. handleTidAction then stores a tid pair from an action carrying exactly
 * three arguments.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ProtocolAction {
	/**
	 * One of 2 to 6 from the prefix table in parseActions; 1 marks an unrecognized action and is
	 * never stored.
	 */
	public int actionType;
	/**
	 * Null when the action text has no '(' followed later by ')'.
	 */
	public String[] actionArgs;


	/**
	 * 获得事件数据
	 *
	 * @param args 创获参数
	 * @return 事件数据列表
	 */
	public static ArrayList parseActions(JSONObject args) {
		ArrayList<ProtocolAction> actionList = new ArrayList<>();
		if (args == null) {
			return actionList;
		}

		String action;
		String[] actions = null;
		// A missing name gives an empty string, which returns an empty list.
		action = args.optString("name", "");
		if (!TextUtils.isEmpty(action)) {
			actions = action.split(";");
		}
		if (actions == null) {
			return actionList;
		}

		for (int i = 0; i < actions.length; i++) {
			action = actions[i];
			int type;
			found:
			{
				if (!TextUtils.isEmpty(action)) {
					// Ids from EnumOrdinals.values(6) are checked in array order against their
					// prefixes, so the first matching prefix wins; an action starting with none
					// gets type 1 and is dropped like an unmatched one.
					int[] types = EnumOrdinals.values(6);
					int length = types.length;
					for (int j = 0; j < length; j++) {
						type = types[j];
						String prefix;
						switch (type) {
							case 1:
								prefix = "none";
								break;
							case 2:
								prefix = "js://wappay";
								break;
							case 3:
								prefix = "js://update";
								break;
							case 4:
								prefix = "loc:openweb";
								break;
							case 5:
								prefix = "loc:setResult";
								break;
							case 6:
								prefix = "loc:exit";
								break;
							default:
								throw null;
						}
						if (action.startsWith(prefix)) {
							break found;
						}
					}
				}
				// No known prefix matched
				type = 1;
			}
			if (type != 1) {
				ProtocolAction actionData = new ProtocolAction();
				actionData.actionType = type;
				ArrayList<String> argList = new ArrayList<String>();
				String arg = actions[i];
				int startIndex = arg.indexOf('(');
				int endIndex = arg.lastIndexOf(')');
				String[] parsedArgs;
				// Arguments lie between the first '(' and the last ')'; e.g. loc:setResult('tid',
				// 'a', 'b') splits on quote-comma-quote into 'tid, a and b', and stripping quotes
				// gives tid, a, b.
				if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
					String oriArgValue = arg.substring(startIndex + 1, endIndex);
					// The -1 limit keeps trailing empty parts instead of dropping them.
					String[] parts = oriArgValue.split("' *, *'", -1);
					for (String part : parts) {
						argList.add(part.trim().replaceAll("'", "")
								.replaceAll("\"", ""));
					}
					parsedArgs = (String[]) argList.toArray(new String[0]);
				} else {
					parsedArgs = null;
				}
				actionData.actionArgs = parsedArgs;
				actionList.add(actionData);
			}
		}
		return actionList;
	}

	/**
	 * 处理 tid 事件
	 *
	 * @param action 事件参数
	 */
	public static void handleTidAction(ProtocolAction action) {
		// actionArgs must not be null here; only the shape tid plus two non-empty values is saved,
		// and other shapes are ignored.
		if (action.actionArgs.length != 3) {
			return;
		}
		if (TextUtils.equals("tid", action.actionArgs[0])) {
			// The store is obtained with the context held by GlobalContext.
			TidStore tidManager = TidStore.getInstance((Context) GlobalContext.getInstance().context);
			if (!TextUtils.isEmpty(action.actionArgs[1]) && !TextUtils.isEmpty(action.actionArgs[2])) {
				tidManager.save(action.actionArgs[1], action.actionArgs[2]);
			}
		}
	}
}
