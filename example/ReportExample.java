/*
 * Builds a few sample orders and writes three report files into target/example. The first is a
 * grouped PDF made with ReportBuilder, with a contacts sub-report in each customer group. The
 * other two come from a precompiled produtos.jrxml, filled through a ReportBase subclass once as
 * PDF and once as Excel. main drives every step, and escreve saves each StreamedContent under the
 * name it carries. The nested Pedido, Contato and Produto beans supply the rows, and their getters
 * must match the field properties given to the builders.
 */
import ar.com.fdvs.dj.domain.DJCalculation;

import com.pelredex.report.ReportBase;
import com.pelredex.report.ReportBuilder;
import com.pelredex.report.ReportGroupBuilder;
import com.pelredex.report.ReportSubReport;
import com.pelredex.report.ReportSubReportBuilder;
import com.pelredex.type.FileType;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.primefaces.model.StreamedContent;

/**
 * Does a caller's part: a grouped ReportBuilder report with a sub-report, and a ReportBase
 * subclass over example/produtos.jrxml, as PDF and as Excel. The files go to target/example.
 */
public class ReportExample {

	public static void main(String[] args) throws Exception {
		File saida = new File("target/example");
		// mkdirs also creates missing parents, and its result is ignored, so a folder left by an
		// earlier run is fine.
		saida.mkdirs();

		// Both orders of the first customer hold the same contact list, because the sub-report
		// reads each row's contatos property.
		List<Contato> contatosAna = Arrays.asList(new Contato("Ana Lima", "11 5555-0101"), new Contato("Rui Lima", "11 5555-0102"));
		List<Contato> contatosBeto = Arrays.asList(new Contato("Beto Reis", "21 5555-0201"));
		List<Pedido> pedidos = Arrays.asList(
				new Pedido("Ana", 101, new Date(), new BigDecimal("1250.50"), contatosAna),
				new Pedido("Ana", 102, new Date(), new BigDecimal("320.00"), contatosAna),
				new Pedido("Beto", 103, new Date(), new BigDecimal("89.90"), contatosBeto));

		// The properties nome and telefone must name Contato getters, since the sub-report's rows
		// are Contato objects.
		ReportSubReport contatos = ReportSubReportBuilder.createInstance()
				.addField("Contato", "nome", 120, String.class)
				.addField("Telefone", "telefone", 100, String.class)
				.build();

		// For these rows the grand total of valor is 1250.50 + 320.00 + 89.90 = 1660.40.
		ReportBuilder reportBuilder = ReportBuilder.createInstance()
				.setTitle("Pedidos por cliente")
				.setSubtitle("Exemplo")
				.addField("Cliente", "cliente", 120, String.class)
				.addField("Número", "numero", 60, Integer.class)
				.addField("Data", "data", 80, Date.class)
				.addFieldNumber("Valor", "valor", 100, BigDecimal.class, true, true)
				.addGrandTotalLegend("Total geral")
				.withPortraitOrientation()
				.withListData(pedidos);
		// The group is created from the finished builder, so the fields it refers to must already
		// be added; its SUM footer gives 1250.50 + 320.00 = 1570.50 for the first customer and
		// 89.90 for the second.
		reportBuilder.addGroup(ReportGroupBuilder.createInstance(reportBuilder, "cliente")
				.withFooterLabel("Subtotal")
				.addFooterVariable("valor", DJCalculation.SUM)
				.build());
		// DynamicJasper counts its own global group first, so the cliente group is number 2.
		reportBuilder.addProperty("contatos", List.class.getName())
				.addSubReport(contatos, "contatos", 2);
		escreve(reportBuilder.exportPdf("pedidos"), saida);

		// ReportBase is given the compiled .jasper path, so the jrxml has to be compiled before
		// the report object is made.
		String jasper = new File(saida, "produtos.jasper").getPath();
		JasperCompileManager.compileReportToFile("example/produtos.jrxml", jasper);
		RelatorioProdutos relatorio = new RelatorioProdutos(jasper, FileType.PDF);
		// The parameter is kept on the report object, so both exports below fill with it.
		relatorio.addParam("EMPRESA", "Loja Exemplo");
		escreve(relatorio.processReport(), saida);
		// Only the export type changes between the two calls; the same parameters and getData rows
		// are used again.
		relatorio.tipo = FileType.EXCEL;
		escreve(relatorio.processReport(), saida);
	}

	/**
	 * try-with-resources closes the download's stream after the copy, and the tests show that
	 * closing it removes the temp file behind it; REPLACE_EXISTING lets a rerun overwrite the
	 * earlier output.
	 */
	private static void escreve(StreamedContent conteudo, File pasta) throws Exception {
		File arquivo = new File(pasta, conteudo.getName());
		try (InputStream stream = conteudo.getStream()) {
			Files.copy(stream, arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		System.out.println(arquivo.getPath() + "\t" + conteudo.getContentType() + "\t" + arquivo.length() + " bytes");
	}

	/**
	 * Gives ReportBase fixed answers: a constant file name, the compiled path and three products,
	 * and null for group, subtitle, filter and order.
	 */
	public static class RelatorioProdutos extends ReportBase {
		private final String jasper;
		/**
		 * Not final, so main can switch the export type between calls.
		 */
		private FileType tipo;

		RelatorioProdutos(String jasper, FileType tipo) {
			this.jasper = jasper;
			this.tipo = tipo;
		}

		@Override
		public String fileName() {
			return "produtos";
		}

		@Override
		public String fileNameJasper() {
			return jasper;
		}

		@Override
		public FileType typeReport() {
			return tipo;
		}

		@Override
		public Collection<?> getData() {
			// Builds a new three-row list on each call, so each export starts from the same data.
			return Arrays.asList(new Produto("Caneta", 120), new Produto("Caderno", 45), new Produto("Lápis", 300));
		}

		@Override
		public void beforeProcess() {
		}

		@Override
		public String group() {
			return null;
		}

		@Override
		public String title() {
			return "Produtos";
		}

		@Override
		public String subTitle() {
			return null;
		}

		@Override
		public String filter() {
			return null;
		}

		@Override
		public String order() {
			return null;
		}
	}

	/**
	 * Immutable row bean; the report reads it only through its getters.
	 */
	public static class Pedido {
		private final String cliente;
		private final Integer numero;
		private final Date data;
		private final BigDecimal valor;
		private final List<Contato> contatos;

		Pedido(String cliente, Integer numero, Date data, BigDecimal valor, List<Contato> contatos) {
			this.cliente = cliente;
			this.numero = numero;
			this.data = data;
			this.valor = valor;
			this.contatos = contatos;
		}

		public String getCliente() {
			return cliente;
		}

		public Integer getNumero() {
			return numero;
		}

		public Date getData() {
			return data;
		}

		public BigDecimal getValor() {
			return valor;
		}

		public List<Contato> getContatos() {
			return contatos;
		}
	}

	public static class Contato {
		private final String nome;
		private final String telefone;

		Contato(String nome, String telefone) {
			this.nome = nome;
			this.telefone = telefone;
		}

		public String getNome() {
			return nome;
		}

		public String getTelefone() {
			return telefone;
		}
	}

	public static class Produto {
		private final String nome;
		private final Integer quantidade;

		Produto(String nome, Integer quantidade) {
			this.nome = nome;
			this.quantidade = quantidade;
		}

		public String getNome() {
			return nome;
		}

		public Integer getQuantidade() {
			return quantidade;
		}
	}
}
