// Stand-in for Brigadier, written from the mod's calls.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Each word goes to the first child, in registration order, whose requirement passes and which
 * accepts it; Brigadier instead tries a matching literal before argument nodes.
 */
public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	public void register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
	}

	/** Walks the registered tree one word at a time and runs the command of the node it ends on. */
	public int execute(String input, S source) throws CommandSyntaxException {
		List<ArgumentBuilder<S, ?>> children = roots;
		ArgumentBuilder<S, ?> node = null;
		Map<String, Object> arguments = new HashMap<>();
		for (String word : input.trim().split(" +")) {
			node = find(children, word, source, arguments);
			children = node.getArguments();
		}
		if (node.getCommand() == null) {
			throw new CommandSyntaxException("Incomplete command: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	private ArgumentBuilder<S, ?> find(List<ArgumentBuilder<S, ?>> children, String word, S source,
			Map<String, Object> arguments) throws CommandSyntaxException {
		CommandSyntaxException refused = null;
		for (ArgumentBuilder<S, ?> child : children) {
			if (!child.getRequirement().test(source)) {
				continue;
			}
			try {
				if (child.accepts(word, arguments)) {
					return child;
				}
			} catch (CommandSyntaxException e) {
				refused = e;
			}
		}
		throw refused != null ? refused : new CommandSyntaxException("Unknown command or argument: " + word);
	}
}
