// Stand-in for Mixin's class transformer: plain, for running the mod off the game. It weaves the interface side of
// the mixins named in fabric.mod.json into the compiled stand-in classes once, after compiling; injectors and
// overwrites, which change Minecraft's own methods, are not applied.
package org.spongepowered.asm.mixin.transformer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.launch.Json;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TryCatchBlockNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Run as {@code MixinApplier <classes folder>}. For an interface mixin the target implements it and gets each
 * accessor and invoker; static ones are rewritten in the interface itself. For a class mixin the target implements
 * its interfaces and receives its fields (with their initial values), accessors, invokers and the methods that
 * carry no injector annotation. Running it again changes nothing.
 */
public final class MixinApplier {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/";
    private static final Set<String> NOT_MERGED = Set.of(MIXIN + "injection/Inject;", MIXIN + "injection/Redirect;",
            MIXIN + "injection/ModifyVariable;", MIXIN + "injection/ModifyConstant;", MIXIN + "injection/ModifyArg;",
            MIXIN + "Overwrite;", MIXIN + "Shadow;", "Lcom/llamalad7/mixinextras/injector/wrapoperation/WrapOperation;",
            "Lcom/llamalad7/mixinextras/injector/ModifyReturnValue;");

    private final Path classes;
    private final Map<String, ClassNode> nodes = new LinkedHashMap<>();
    private final Set<String> changed = new HashSet<>();

    private MixinApplier(Path classes) {
        this.classes = classes;
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws IOException {
        MixinApplier applier = new MixinApplier(Path.of(args[0]));
        Map<String, Object> mod = (Map<String, Object>) Json.parse(Files.readString(applier.classes.resolve("fabric.mod.json")));
        for (Object entry : (List<Object>) mod.getOrDefault("mixins", List.of())) {
            String file = entry instanceof Map<?, ?> map ? (String) map.get("config") : (String) entry;
            Map<String, Object> config = (Map<String, Object>) Json.parse(Files.readString(applier.classes.resolve(file)));
            String pkg = ((String) config.get("package")).replace('.', '/');
            // Every side list is woven here, the client and server ones included, whereas Mixin
            // applies the client list only in a client environment and the server list only on a
            // dedicated server.
            for (String side : List.of("mixins", "client", "server")) {
                for (Object name : (List<Object>) config.getOrDefault(side, List.of())) {
                    applier.apply(pkg + "/" + ((String) name).replace('.', '/'));
                }
            }
        }
        applier.write();
    }

    private void apply(String mixinName) throws IOException {
        ClassNode mixin = node(mixinName);
        AnnotationNode ann = annotation(mixin.invisibleAnnotations, MIXIN + "Mixin;");
        if (ann == null) ann = annotation(mixin.visibleAnnotations, MIXIN + "Mixin;");
        if (ann == null) throw new IllegalStateException(mixinName + " has no @Mixin");
        boolean isInterface = (mixin.access & Opcodes.ACC_INTERFACE) != 0;
        for (String target : targets(ann)) {
            ClassNode t = node(target);
            if (isInterface) addInterface(t, mixin.name);
            else mixin.interfaces.forEach(i -> addInterface(t, i));
            for (MethodNode m : mixin.methods) {
                AnnotationNode accessor = annotation(m.invisibleAnnotations, MIXIN + "gen/Accessor;");
                AnnotationNode invoker = annotation(m.invisibleAnnotations, MIXIN + "gen/Invoker;");
                if (accessor == null && invoker == null) continue;
                boolean isStatic = (m.access & Opcodes.ACC_STATIC) != 0;
                if (isInterface && isStatic) {
                    m.instructions = access(t, m, accessor, invoker, true);
                    m.tryCatchBlocks.clear();
                    m.localVariables = null;
                    changed.add(mixin.name);
                } else if (method(t, m.name, m.desc) == null) {
                    MethodNode generated = new MethodNode(isInterface ? Opcodes.ACC_PUBLIC : m.access & ~Opcodes.ACC_ABSTRACT,
                            m.name, m.desc, m.signature, null);
                    generated.instructions = access(t, m, accessor, invoker, false);
                    t.methods.add(generated);
                    changed.add(t.name);
                }
            }
            if (!isInterface) merge(mixin, t);
        }
    }

    /**
     * Copies the class mixin's fields, their initial values and its own methods into the target.
     */
    private void merge(ClassNode mixin, ClassNode t) throws IOException {
        Set<String> added = new HashSet<>();
        for (FieldNode f : mixin.fields) {
            if (annotation(f.invisibleAnnotations, MIXIN + "Shadow;") != null || field(t, f.name) != null) continue;
            t.fields.add(new FieldNode(f.access, f.name, remap(f.desc, mixin.name, t.name), f.signature, f.value));
            added.add(f.name);
            changed.add(t.name);
        }
        if (!added.isEmpty()) copyInitializers(mixin, t, added);
        Set<String> wanted = new HashSet<>();
        List<MethodNode> pending = new ArrayList<>();
        for (MethodNode m : mixin.methods) {
            if (m.name.startsWith("<") || (m.access & (Opcodes.ACC_ABSTRACT | Opcodes.ACC_SYNTHETIC)) != 0 || !merged(m)) continue;
            wanted.add(m.name + m.desc);
            pending.add(m);
        }
        // Lambdas and other synthetic methods go along only when a merged method uses them.
        for (int i = 0; i < pending.size(); i++) {
            for (AbstractInsnNode insn : pending.get(i).instructions) {
                for (String key : calledInMixin(insn, mixin.name)) {
                    MethodNode m = mixin.methods.stream().filter(x -> key.equals(x.name + x.desc)).findFirst().orElse(null);
                    if (m != null && (m.access & Opcodes.ACC_SYNTHETIC) != 0 && wanted.add(key)) pending.add(m);
                }
            }
        }
        for (MethodNode m : pending) {
            // A method that the target already declares or inherits with the same name and
            // remapped descriptor is kept, and the mixin's version is dropped. Mixin instead
            // overwrites a target method of the same name and descriptor even without @Overwrite.
            if (method(t, m.name, remap(m.desc, mixin.name, t.name)) != null) continue;
            MethodNode copy = new MethodNode(m.access, m.name, remap(m.desc, mixin.name, t.name), m.signature,
                    m.exceptions.toArray(new String[0]));
            m.accept(copy);
            copy.desc = remap(m.desc, mixin.name, t.name);
            copy.localVariables = null;
            remapInstructions(copy, mixin.name, t.name);
            t.methods.add(copy);
            changed.add(t.name);
        }
    }

    private static boolean merged(MethodNode m) {
        for (List<AnnotationNode> list : List.of(listOf(m.invisibleAnnotations), listOf(m.visibleAnnotations))) {
            for (AnnotationNode a : list) if (NOT_MERGED.contains(a.desc)) return false;
        }
        return true;
    }

    /**
     * Field initializers sit in the mixin's constructors right after the super call, one statement ending in a
     * PUTFIELD each; those of the merged fields run at the end of every target constructor that does not delegate
     * to another one of its own.
     */
    private void copyInitializers(ClassNode mixin, ClassNode t, Set<String> fields) {
        for (MethodNode init : mixin.methods) {
            if (!init.name.equals("<init>")) continue;
            InsnList body = new InsnList();
            InsnList statement = new InsnList();
            Map<LabelNode, LabelNode> labels = new LabelMap();
            boolean afterSuper = false;
            for (AbstractInsnNode insn : init.instructions) {
                if (!afterSuper) {
                    afterSuper = insn instanceof MethodInsnNode call && call.getOpcode() == Opcodes.INVOKESPECIAL
                            && call.name.equals("<init>") && call.owner.equals(mixin.superName);
                    continue;
                }
                if (insn instanceof FrameNode) continue;
                statement.add(insn.clone(labels));
                if (insn instanceof FieldInsnNode put && put.getOpcode() == Opcodes.PUTFIELD && put.owner.equals(mixin.name)) {
                    if (fields.contains(put.name)) body.add(statement);
                    statement = new InsnList();
                }
            }
            if (body.size() == 0) return;
            MethodNode holder = new MethodNode();
            holder.instructions = body;
            remapInstructions(holder, mixin.name, t.name);
            for (MethodNode ctor : t.methods) {
                if (!ctor.name.equals("<init>") || delegatesToOwnConstructor(ctor, t.name)) continue;
                for (AbstractInsnNode insn : ctor.instructions.toArray()) {
                    // The copied initializers go in front of every RETURN, so they run after the
                    // target constructor's own body. Mixin places field initializers right after
                    // the super call, ahead of that body.
                    if (insn.getOpcode() == Opcodes.RETURN) ctor.instructions.insertBefore(insn, clone(holder.instructions));
                }
            }
            return;
        }
    }

    /** Whether the constructor's own super-or-this call is to a constructor of its own class. */
    private static boolean delegatesToOwnConstructor(MethodNode ctor, String owner) {
        int pending = 0;
        for (AbstractInsnNode insn : ctor.instructions) {
            if (insn.getOpcode() == Opcodes.NEW) pending++;
            if (insn instanceof MethodInsnNode call && call.getOpcode() == Opcodes.INVOKESPECIAL && call.name.equals("<init>")) {
                if (pending == 0) return call.owner.equals(owner);
                pending--;
            }
        }
        return false;
    }

    private static InsnList clone(InsnList list) {
        InsnList copy = new InsnList();
        Map<LabelNode, LabelNode> labels = new LabelMap();
        for (AbstractInsnNode insn : list) copy.add(insn.clone(labels));
        return copy;
    }

    /**
     * Instructions that read or write the accessor's field, or call the invoker's method, on the target.
     */
    private InsnList access(ClassNode t, MethodNode m, AnnotationNode accessor, AnnotationNode invoker, boolean fromOutside) throws IOException {
        boolean isStatic = (m.access & Opcodes.ACC_STATIC) != 0;
        Type type = Type.getMethodType(m.desc);
        InsnList insns = new InsnList();
        int slot = 0;
        if (!isStatic) insns.add(new VarInsnNode(Opcodes.ALOAD, slot++));
        for (Type arg : type.getArgumentTypes()) {
            insns.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
            slot += arg.getSize();
        }
        if (accessor != null) {
            String name = memberName(accessor, m.name, "get", "is", "set");
            FieldNode f = field(t, name);
            if (f == null) throw new IllegalStateException(t.name + " has no field " + name + " for " + m.name);
            // Any accessor with arguments strips final from the target field. Mixin does that only
            // for a field marked @Mutable, and this code makes no such check.
            if (type.getArgumentTypes().length > 0) f.access &= ~Opcodes.ACC_FINAL;
            if (fromOutside || fieldIn(t, name) == null) widen(t, f);
            boolean setter = type.getArgumentTypes().length > 0;
            int opcode = isStatic ? (setter ? Opcodes.PUTSTATIC : Opcodes.GETSTATIC) : (setter ? Opcodes.PUTFIELD : Opcodes.GETFIELD);
            insns.add(new FieldInsnNode(opcode, t.name, name, f.desc));
        } else {
            String name = memberName(invoker, m.name, "invoke", "call");
            String desc = m.desc;
            MethodNode target = method(t, name, desc);
            if (target == null) throw new IllegalStateException(t.name + " has no method " + name + desc + " for " + m.name);
            boolean privateHere = (target.access & Opcodes.ACC_PRIVATE) != 0 && !fromOutside && methodIn(t, name, desc) != null;
            if (!privateHere) widen(t, target);
            int opcode = isStatic ? Opcodes.INVOKESTATIC : privateHere ? Opcodes.INVOKESPECIAL : Opcodes.INVOKEVIRTUAL;
            insns.add(new MethodInsnNode(opcode, t.name, name, desc, false));
        }
        insns.add(new InsnNode(type.getReturnType().getOpcode(Opcodes.IRETURN)));
        return insns;
    }

    private static String memberName(AnnotationNode ann, String method, String... prefixes) {
        Object value = value(ann, "value");
        if (value instanceof String s && !s.isEmpty()) return s;
        for (String prefix : prefixes) {
            if (method.startsWith(prefix) && method.length() > prefix.length()) {
                return Character.toLowerCase(method.charAt(prefix.length())) + method.substring(prefix.length() + 1);
            }
        }
        return method;
    }

    /**
     * Makes a member that mixin code reaches from outside its class public, as Mixin's accessors do.
     */
    private void widen(ClassNode start, Object member) throws IOException {
        for (ClassNode c = start; c != null; c = c.superName == null ? null : nodeOrNull(c.superName)) {
            if (c.fields.contains(member) || c.methods.contains(member)) {
                if (member instanceof FieldNode f) f.access = f.access & ~(Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED) | Opcodes.ACC_PUBLIC;
                if (member instanceof MethodNode m) m.access = m.access & ~(Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED) | Opcodes.ACC_PUBLIC;
                c.access = c.access & ~(Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED) | Opcodes.ACC_PUBLIC;
                changed.add(c.name);
                return;
            }
        }
    }

    private void remapInstructions(MethodNode m, String from, String to) {
        for (AbstractInsnNode insn : m.instructions.toArray()) {
            if (insn instanceof FrameNode) m.instructions.remove(insn);
            else if (insn instanceof FieldInsnNode f) {
                f.owner = owner(f.owner, from, to);
                f.desc = remap(f.desc, from, to);
            } else if (insn instanceof MethodInsnNode c) {
                c.owner = owner(c.owner, from, to);
                c.desc = remap(c.desc, from, to);
            } else if (insn instanceof TypeInsnNode ti) {
                ti.desc = owner(ti.desc, from, to);
            } else if (insn instanceof LdcInsnNode ldc && ldc.cst instanceof Type type) {
                ldc.cst = Type.getType(remap(type.getDescriptor(), from, to));
            } else if (insn instanceof InvokeDynamicInsnNode indy) {
                indy.desc = remap(indy.desc, from, to);
                for (int i = 0; i < indy.bsmArgs.length; i++) {
                    if (indy.bsmArgs[i] instanceof Handle h) {
                        indy.bsmArgs[i] = new Handle(h.getTag(), owner(h.getOwner(), from, to), h.getName(), remap(h.getDesc(), from, to), h.isInterface());
                    } else if (indy.bsmArgs[i] instanceof Type type) {
                        indy.bsmArgs[i] = Type.getType(remap(type.getDescriptor(), from, to));
                    }
                }
            }
        }
        if (m.tryCatchBlocks != null) for (TryCatchBlockNode tc : m.tryCatchBlocks) if (tc.type != null) tc.type = owner(tc.type, from, to);
    }

    private static List<String> calledInMixin(AbstractInsnNode insn, String mixin) {
        List<String> keys = new ArrayList<>();
        if (insn instanceof MethodInsnNode c && c.owner.equals(mixin)) keys.add(c.name + c.desc);
        if (insn instanceof InvokeDynamicInsnNode indy) {
            for (Object arg : indy.bsmArgs) if (arg instanceof Handle h && h.getOwner().equals(mixin)) keys.add(h.getName() + h.getDesc());
        }
        return keys;
    }

    private static String owner(String name, String from, String to) {
        return name.equals(from) ? to : name;
    }

    private static String remap(String desc, String from, String to) {
        return desc == null ? null : desc.replace("L" + from + ";", "L" + to + ";");
    }

    private void addInterface(ClassNode t, String itf) {
        if (!t.interfaces.contains(itf)) {
            t.interfaces.add(itf);
            changed.add(t.name);
        }
    }

    private static List<String> targets(AnnotationNode ann) {
        List<String> targets = new ArrayList<>();
        if (value(ann, "value") instanceof List<?> types) for (Object type : types) targets.add(((Type) type).getInternalName());
        if (value(ann, "targets") instanceof List<?> names) for (Object name : names) targets.add(((String) name).replace('.', '/'));
        return targets;
    }

    private static Object value(AnnotationNode ann, String key) {
        if (ann.values == null) return null;
        for (int i = 0; i < ann.values.size(); i += 2) if (ann.values.get(i).equals(key)) return ann.values.get(i + 1);
        return null;
    }

    private static AnnotationNode annotation(List<AnnotationNode> list, String desc) {
        for (AnnotationNode a : listOf(list)) if (a.desc.equals(desc)) return a;
        return null;
    }

    private static <T> List<T> listOf(List<T> list) {
        return list == null ? List.of() : list;
    }

    /** The field, declared in the class or one of its superclasses among the compiled classes. */
    private FieldNode field(ClassNode c, String name) throws IOException {
        for (; c != null; c = c.superName == null ? null : nodeOrNull(c.superName)) {
            FieldNode f = fieldIn(c, name);
            if (f != null) return f;
        }
        return null;
    }

    private static FieldNode fieldIn(ClassNode c, String name) {
        for (FieldNode f : c.fields) if (f.name.equals(name)) return f;
        return null;
    }

    private MethodNode method(ClassNode c, String name, String desc) throws IOException {
        for (; c != null; c = c.superName == null ? null : nodeOrNull(c.superName)) {
            MethodNode m = methodIn(c, name, desc);
            if (m != null) return m;
        }
        return null;
    }

    private static MethodNode methodIn(ClassNode c, String name, String desc) {
        for (MethodNode m : c.methods) if (m.name.equals(name) && m.desc.equals(desc)) return m;
        return null;
    }

    private ClassNode node(String name) throws IOException {
        ClassNode node = nodeOrNull(name);
        if (node == null) throw new IllegalStateException("class not found among the compiled classes: " + name);
        return node;
    }

    private ClassNode nodeOrNull(String name) throws IOException {
        if (nodes.containsKey(name)) return nodes.get(name);
        Path file = classes.resolve(name + ".class");
        if (!Files.exists(file)) return null;
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, 0);
        nodes.put(name, node);
        return node;
    }

    private void write() throws IOException {
        for (String name : changed) {
            // ASM's default getCommonSuperClass loads both classes through a class loader. This
            // override reads class headers from the compiled folder, then from the context class
            // loader, and treats a class found in neither as a direct subclass of Object. If no
            // shared superclass turns up, it answers java/lang/Object.
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS) {
                @Override
                protected String getCommonSuperClass(String a, String b) {
                    try {
                        List<String> chain = superChain(a);
                        for (String c : superChain(b)) if (chain.contains(c) && !isInterface(c)) return c;
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                    return "java/lang/Object";
                }
            };
            nodes.get(name).accept(writer);
            Files.write(classes.resolve(name + ".class"), writer.toByteArray());
        }
    }

    private List<String> superChain(String name) throws IOException {
        List<String> chain = new ArrayList<>();
        for (String c = name; c != null; c = header(c)[0]) chain.add(c);
        return chain;
    }

    private boolean isInterface(String name) throws IOException {
        return "I".equals(header(name)[1]);
    }

    /** Superclass name and kind of a compiled class or one on the class path. */
    private String[] header(String name) throws IOException {
        ClassNode node = nodeOrNull(name);
        if (node != null) return new String[]{node.superName, (node.access & Opcodes.ACC_INTERFACE) != 0 ? "I" : "C"};
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(name + ".class")) {
            if (in == null) return new String[]{name.equals("java/lang/Object") ? null : "java/lang/Object", "C"};
            ClassReader reader = new ClassReader(in);
            return new String[]{reader.getSuperName(), (reader.getAccess() & Opcodes.ACC_INTERFACE) != 0 ? "I" : "C"};
        }
    }

    /** Gives each label met while copying one new label. */
    private static final class LabelMap extends java.util.HashMap<LabelNode, LabelNode> {
        @Override
        public LabelNode get(Object key) {
            return computeIfAbsent((LabelNode) key, k -> new LabelNode());
        }
    }
}
