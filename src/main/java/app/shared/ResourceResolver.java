/*
 * Base for resolvers that report the types they support and collect entries from a PackFile
 * through an IResourceManager. Its static resolve turns a property file's path reference into a
 * ResourceLocation that exists. Candidates are tried in a fixed order, and the first one that
 * func_219533_b accepts is returned; if none is accepted, the result is null. When no path is
 * given, only the name implied by the property file itself is tried.
 */
package app.shared;

import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public abstract class ResourceResolver {

	public abstract Set getSupportedTypes();

	public abstract void collect(List enchantments, PackFile pack, IResourceManager resourceManager);

	public static ResourceLocation resolve(ResourceLocation base, String pathStr, String typePath, String extension, IResourceManager resourceManager) {
		ResourceLocation pathRL;
		String path;

		if (pathStr == null) {
			// path implied by the property file's own name, minus its 11-character extension
			path = base.func_110623_a().substring(0, base.func_110623_a().length() - 11);
			if (!path.endsWith(extension)) path += extension;

			pathRL = new ResourceLocation(base.func_110624_b(), path);
			return resourceManager.func_219533_b(pathRL) ? pathRL : null;
		}

		pathRL = new ResourceLocation(pathStr);
		// Backslashes become slashes, and the extension is added only when it is missing, so both
		// a and a.png give a.png for extension .png.
		path = pathRL.func_110623_a().replace('\\', '/');
		if (!path.endsWith(extension)) path += extension;

		// A ./ prefix, or a .. anywhere in the path, skips every rooted candidate and goes
		// straight to resolution relative to the property file.
		if (path.startsWith("./")) {
			// resolve relative to current directory
			path = path.substring(2);
		} else if (!path.contains("..")) {
			// resolve relative to assets dir
			pathRL = new ResourceLocation(pathRL.func_110624_b(), path);
			if (resourceManager.func_219533_b(pathRL)) {
				return pathRL;
			}

			if (path.startsWith("assets/")) {
				// strip a leading assets/<namespace>/ prefix
				path = path.substring(7);

				// split off the namespace
				int domE = path.indexOf('/');
				// A slash must follow the namespace here, otherwise substring throws. Example:
				// assets/ns/x.png gives namespace ns and path x.png.
				pathRL = new ResourceLocation(path.substring(0, domE), path.substring(domE + 1));
				if (resourceManager.func_219533_b(pathRL)) {
					return pathRL;
				}
			}

			// add property directory
			pathRL = new ResourceLocation(pathRL.func_110624_b(), typePath + "/" + path);
			if (resourceManager.func_219533_b(pathRL)) {
				return pathRL;
			}
		}

		// resolve relative to property file
		Deque basePath = new LinkedList<>(Arrays.asList(base.func_110623_a().split("/")));
		basePath.removeLast(); // remove property file name

		if (path.contains("/")) {
			for (String part : path.split("/")) {
				if (part.equals("..")) {
					try {
						basePath.removeLast();
					} catch (NoSuchElementException e) {
						// navigating too far up implies invalid identifier
						return null;
					}
				} else {
					basePath.addLast(part);
				}
			}
		} else {
			basePath.addLast(path);
		}

		path = String.join("/", basePath);
		pathRL = new ResourceLocation(base.func_110624_b(), path);
		return resourceManager.func_219533_b(pathRL) ? pathRL : null;
	}

	public static ResourceLocation resolve(ResourceLocation base, ArgumentEntry pathArg, String typePath, String extension, IResourceManager resourceManager) {
		// A null entry falls back to the name implied by the property file.
		return resolve(base, pathArg == null ? null : pathArg.getValue(), typePath, extension, resourceManager);
	}

}
