/*
 * Checks that the Guice injector built from AppModule can bind every dependency the app's compiled
 * classes need. The test walks every .class file under the output directory's nz folder. It
 * collects keys from Guice injection points declared in each class, and from
 * Injector.getInstance(X.class) calls found by reading the bytecode with ASM. Every key without a
 * binding goes into a sorted set, and the test compares that set, joined line by line, with the
 * empty string, so a failure lists all missing bindings at once.
 */
package nz.co.garlerex.android.movie.abc.dependencyinjection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.google.inject.ConfigurationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Stage;
import com.google.inject.spi.Dependency;
import com.google.inject.spi.InjectionPoint;

import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

/**
 * Makes RuntimeEnvironment.getApplication() an App, so AppModule receives an IContextProvider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectionTest.App.class)
public class InjectionTest {

    /** An application that gives the module what it reads from the app, without starting the app. */
    public static class App extends Application implements IContextProvider {
        /**
         * No activity is running in this test, so there is none to return.
         */
        @Override
        public Activity getCurrentActivity() {
            return null;
        }
    }

    /** Every type that a built class of the app injects, or asks the injector for, resolves in the app's injector. */
    @Test
    public void everyInjectedTypeHasABinding() throws Exception {
        // the app's module as Injection builds it; the tool stage checks every binding and creates nothing
        Injector injector = Guice.createInjector(Stage.TOOL, new AppModule(RuntimeEnvironment.getApplication()));
        // Finds the compiled Injection.class on disk. This works only when classes are loaded from
        // a directory, because a URI inside a jar cannot become a File.
        Path found = new File(Injection.class.getResource("Injection.class").toURI()).toPath();
        // Climbs one level for each part of the binary name. For the eight parts from nz to
        // Injection, eight parents lead from the .class file up to the class output root.
        for (int i = Injection.class.getName().split("\\.").length; i > 0; i--) {
            found = found.getParent();
        }
        // A final copy of the root, so the lambda below can use it.
        Path classes = found;
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes.resolve("nz"))) {
            files.filter(f -> f.toString().endsWith(".class")).forEach(f ->
                names.add(classes.relativize(f).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "")));
        }
        TreeSet<String> unbound = new TreeSet<>();
        for (String name : names) {
            for (Type requested : requestedTypes(classes.resolve(name.replace('.', File.separatorChar) + ".class"))) {
                try {
                    // Loads the class without initialising it, so no static code runs. getBinding
                    // throws ConfigurationException when the type has no binding and Guice cannot
                    // create one just in time.
                    injector.getBinding(Class.forName(requested.getClassName(), false, getClass().getClassLoader()));
                } catch (ConfigurationException e) {
                    unbound.add(requested.getClassName() + " <- getInstance in " + name);
                }
            }
            // Interfaces were still scanned for getInstance calls above, but they are skipped here
            // because they declare no injection points.
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            if (type.isInterface()) {
                continue;
            }
            List<InjectionPoint> points = new ArrayList<>();
            try {
                // Field and method injection points are gathered for the class and its supertypes.
                // A constructor is added only for concrete classes. If the constructor lookup
                // fails, the field and method points already added are still checked.
                points.addAll(InjectionPoint.forInstanceMethodsAndFields(type));
                if (!Modifier.isAbstract(type.getModifiers())) {
                    points.add(InjectionPoint.forConstructorOf(type));
                }
            } catch (ConfigurationException notInjected) {
                // no @Inject constructor and no usable default one: the class is not made by the injector
            }
            for (InjectionPoint point : points) {
                // Points declared by a supertype are skipped here, because they are checked when
                // the scan reaches that supertype. This reports each missing key once, under the
                // class that declares it.
                if (point.getMember().getDeclaringClass() != type) {
                    continue;
                }
                for (Dependency<?> dependency : point.getDependencies()) {
                    Key<?> key = dependency.getKey();
                    try {
                        injector.getBinding(key);
                    } catch (ConfigurationException e) {
                        unbound.add(key + " <- " + type.getName());
                    }
                }
            }
        }
        // The message and the string hold every unbound key with the class that needs it, one per
        // line.
        assertEquals("unbound injected types", "", String.join("\n", unbound));
    }

    /** The classes that the code asks the injector for by name: Injector.getInstance(X.class). */
    private static List<Type> requestedTypes(Path classFile) throws IOException {
        List<Type> found = new ArrayList<>();
        // Reads the whole class file (flags 0) and visits each method's instructions in order.
        new ClassReader(Files.readAllBytes(classFile)).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                return new MethodVisitor(Opcodes.ASM9) {
                    // Holds the class constant loaded by the latest ldc instruction. An X.class
                    // literal compiles to such an ldc just before the call that receives it.
                    private Type last;

                    @Override
                    public void visitLdcInsn(Object value) {
                        // Any other ldc constant clears the candidate.
                        last = value instanceof Type ? (Type) value : null;
                    }

                    @Override
                    public void visitMethodInsn(int opcode, String owner, String method, String desc, boolean isInterface) {
                        // The owner is the JVM internal name with slashes. Only calls declared on
                        // Injector itself are counted.
                        if (last != null && owner.equals("com/google/inject/Injector") && method.equals("getInstance")) {
                            found.add(last);
                        }
                        // Any method call, matching or not, ends the candidate, so a class literal
                        // counts only for the next call after it.
                        last = null;
                    }
                };
            }
        }, 0);
        return found;
    }
}
