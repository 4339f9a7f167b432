// Stand-in for Brigadier's CommandDispatcher: the command tree; parses a line and runs the matching command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getError() != null) throw parse.getError();
        CommandContext<S> context = parse.getContext();
        // Brigadier's execute also follows redirects and forks; this stub runs just the parsed
        // command.
        return context.getCommand().run(context);
    }

    /** Parses the line against the nodes the source may use; literals are tried before arguments. */
    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        List<CommandSyntaxException> errors = new ArrayList<>();
        CommandContext<S> context = parseNodes(root, reader, new HashMap<>(), source, errors);
        if (context != null) return new ParseResults<>(context, null);
        CommandSyntaxException best = null;
        for (CommandSyntaxException e : errors) if (best == null || e.getCursor() > best.getCursor()) best = e;
        // Brigadier keeps a partial context and errors per node; here a failure gives no context
        // and only the furthest error.
        return new ParseResults<>(null, best != null ? best : CommandSyntaxException.create("Unknown command", reader));
    }

    private CommandContext<S> parseNodes(CommandNode<S> node, StringReader reader, Map<String, ParsedArgument<S, ?>> arguments, S source, List<CommandSyntaxException> errors) {
        if (!reader.canRead()) {
            if (node.getCommand() != null) return new CommandContext<>(source, reader.getString(), arguments, node.getCommand());
            errors.add(CommandSyntaxException.create("Unknown or incomplete command", reader));
            return null;
        }
        List<CommandNode<S>> candidates = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) if (child instanceof LiteralCommandNode) candidates.add(child);
        // Brigadier tries only a literal naming the next word, if one does; here all arguments are
        // still tried after literals.
        for (CommandNode<S> child : node.getChildren()) if (!(child instanceof LiteralCommandNode)) candidates.add(child);
        boolean matched = false;
        for (CommandNode<S> child : candidates) {
            if (!child.canUse(source)) continue;
            StringReader r = new StringReader(reader);
            Map<String, ParsedArgument<S, ?>> args = new HashMap<>(arguments);
            try {
                child.parse(r, args);
                if (r.canRead()) {
                    if (r.peek() != ' ') throw CommandSyntaxException.create("Expected whitespace to end one argument, but found trailing data", r);
                    r.skip();
                }
            } catch (CommandSyntaxException e) {
                if (!(child instanceof LiteralCommandNode)) errors.add(e);
                continue;
            }
            matched = true;
            CommandContext<S> context = parseNodes(child, r, args, source, errors);
            if (context != null) return context;
        }
        if (!matched) errors.add(CommandSyntaxException.create(node == root ? "Unknown command" : "Incorrect argument for command", reader));
        return null;
    }
}
